/*
 * Carries out the data work behind the apply screen: route and distance lookups through the
 * routing facade, trip confirmation through the API, and trip lookup or deletion in the trip
 * repository. Network calls run on the io scheduler and report to the ApplyCallback on the Android
 * main thread, while the other methods answer the callback at once on the calling thread. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package valvatra.mirandakotlin.ui.apply

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.PolyUtil
import valvatra.mirandakotlin.core.getways.RoutingFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository

import org.osmdroid.util.GeoPoint

class ApplyInteractorImpl @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val api: MirandaApi,
    val localStorage: LocalStorageImpl,
    val repository: TripRequestsRepository,
    val routingFacade: RoutingFacade
) : ApplyInteractor {

    /**
     * Holds each live subscription so onDestroy can cancel them together; clear() disposes them
     * but leaves the container usable for later calls.
     */
    val disposables = CompositeDisposable()

    /**
     * Encodes the path as a polyline for the routing request, then hands the decoded route
     * geometry to the callback together with the original path.
     */
    override fun getRoute(path: List<GeoPoint>, callback: ApplyInteractor.ApplyCallback) {
        disposables.add(
            routingFacade.getDistanceWithPolyline(PolyUtil.encode(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<JsonObject>() {
                    override fun onComplete() {
                        Log.d("RM", "onComplete")
                    }
                    override fun onNext(t: JsonObject) {
                        // Only the first route's geometry is read, so the response must hold a
                        // non-empty routes array whose first entry has a string geometry field.
                        val polylineString = t.getAsJsonArray("routes")
                            .get(0).asJsonObject
                            .getAsJsonPrimitive("geometry")
                            .asString
                        polylineString?.let { callback.onRouteCallback(PolyUtil.decode(it), path) }
                    }
                    override fun onError(e: Throwable) {
                        Log.d("RM", "onError")
                    }
                })
        )
    }

    /**
     * Coordinates go longitude first; the resulting distance reaches the callback on the main
     * thread as a Double.
     */
    override fun calculateDistanceToClient(
        lon1: Double,
        lat1: Double,
        lon2: Double,
        lat2: Double,
        callback: ApplyInteractor.ApplyCallback
    ) {
        disposables.add(routingFacade.getDistance(lon1, lat1, lon2, lat2, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onDistanceCalculated(it.distance.toDouble())
                }, {})
        )
    }

    override fun loadSystemOffset(orderId: String, callback: ApplyInteractor.ApplyCallback) {
        // The stored offset is in seconds and defaults to 0 when absent; for example 10800 becomes
        // 10800000 milliseconds.
        callback.onSystemOffsetCallback(TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0)))
    }

    @Throws(ParseException::class)
    override fun deleteOrderAndTrip(id: String, orderId: String, stageTime: String, callback: ApplyInteractor.ApplyCallback) {
        repository.deleteTripByRequestId(orderId)
        callback.onOrderAndTripDeleted(stageTime)
    }

    override fun confirmTrip(tripId: String, callback: ApplyInteractor.ApplyCallback) {
        disposables.add(
            api.confirmTrip(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onOrderConfirmed()
                }, {
                }
            ))
    }

    override fun checkIfTripObjectExist(requestId: String, callback: ApplyInteractor.ApplyCallback) {
        // Linear search of the repository's trips; the callback gets the first match, or null when
        // no trip has that id.
        callback.onTripCallback(repository.trips.find { it.id == requestId })
    }

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * Same deletion as the overload above, but signals onOrderClose instead of passing back a
     * stage time.
     */
    fun deleteOrderAndTrip(id: String, orderId: String, callback: ApplyInteractor.ApplyCallback) {
        repository.deleteTripByRequestId(orderId)
        callback.onOrderClose()
    }

}
