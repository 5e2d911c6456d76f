/*
 * Keeps the latest PassengerLocation per request UUID and delivers it to observers. updateLocation
 * replaces the previous entry for that request. observeLocation posts the current value once to
 * the main thread and then every 15 seconds, passing null when the entry is missing or expired.
 * invalidateLocations drops expired entries.
 */
package valvatra.mirandakotlin.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import java.util.concurrent.TimeUnit

class PassengerLocationManager {

    val passengerLocationsByRequests = mutableMapOf<String, PassengerLocation>()

    fun updateLocation(update: ChatUpdateEntity) {
        val item = PassengerLocation.from(update)
        passengerLocationsByRequests[item.requestUUID] = item
    }

    fun observeLocation(requestUUID: String, onNext: (PassengerLocation?) -> Unit): Disposable {
        Handler(Looper.getMainLooper()).post {
            try {
                val value = passengerLocationsByRequests[requestUUID]
                onNext(if (value?.isExpired() == true) null else value)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
        // Disposing the result stops only these periodic ticks; the first posted delivery still
        // runs. Errors are ignored.
        val disposable = Observable.interval(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(passengerLocationsByRequests[requestUUID]?.takeIf { !it.isExpired() }) }) { }
        return disposable
    }

    fun invalidateLocations() {
        // Keys are collected first because removing from the map while iterating it would throw
        // ConcurrentModificationException.
        val toBeRemoved = mutableListOf<String>()
        passengerLocationsByRequests.forEach {
            if (it.value.isExpired()) {
                toBeRemoved.add(it.key)
            }
        }
        toBeRemoved.forEach {
            passengerLocationsByRequests.remove(it)
        }
    }
}
