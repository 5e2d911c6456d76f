/*
 * Plays a no-connection sound when the network stays down longer than TIME_TO_START_SOUND. start
 * watches connectivity on an io thread and handles events on the main thread. Comparing each event
 * with connection keeps only real transitions: a drop schedules a one-shot Timer and a regain
 * cancels it. stop disposes the subscription.
 */
package valvatra.mirandakotlin

import android.content.Context
import android.net.NetworkInfo

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import valvatra.mirandakotlin.utils.AudioManagerImpl

class NetworkObserver @Inject constructor(private val context: Context, private val audioManager: AudioManagerImpl) {

    private var disposable: Disposable? = null
    private var timer: Timer? = null
    private var connection = true


    fun start() {
        disposable = ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity: Connectivity? ->
                val connected = connectivity?.state() == NetworkInfo.State.CONNECTED
                // connection starts as true, so a first CONNECTED event is skipped. A null or
                // non-connected state counts as a drop.
                if (connection == connected) return@subscribe
                connection = connected
                if (connected) timer?.cancel() else startTimer()
            }
    }

    // Plays the "no internet" sound after a delay unless the connection comes back
    private fun startTimer() {
        timer = Timer()
        // The task runs once, on the Timer's own background thread, TIME_TO_START_SOUND (3000 ms)
        // after the drop.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                audioManager.playAudio(R.raw.no_inet, 2, 2, true)
            }
        }, TIME_TO_START_SOUND)
    }

    fun stop() {
        disposable?.dispose()
    }

}
