/*
 * Drives the screen shown while a driver rests. geRestTime reads the stored driver vehicle state,
 * passes the rest start and duration to the view and remembers when the rest ends. finishRest uses
 * that end time to either close at once or first ask the socket interactor to end the rest. init
 * registers for app events, and onDestroy clears every subscription held in disposables.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class StartRestPresenter
@Inject constructor(
    val view: StartRestView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    // Rest end in epoch milliseconds; it stays 0 until geRestTime finds a stored state, and while
    // it is 0 finishRest closes without sending a request.
    private var endTime: Long = 0

    fun init() {
        val disposable = appEvents.addListener(this)
        disposables.addAll(disposable)
    }

    fun finishRest() {
        // The rest is already over, so there is nothing to end remotely and the screen just
        // closes.
        if (System.currentTimeMillis() > endTime) {
            view.onCloseScreen()
            return
        }
        disposables.add(
            interactor.finishRest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    appEvents.notifyListeners {
                        onMessageLogikom(
                            MessageInfo(
                                TopicType.REST,
                                MessageType.ACCEPTED,
                                R.string.message_request_finish_rest
                            )
                        )
                    }
                    view.onCloseScreen()
                },
                    {
                        Log.d("StartRestFragment", it.toString())
                    })
        )
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Close events for other screens are ignored.
        if (screen == Screens.START_REST) {
            view.onCloseScreen()
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

    fun geRestTime() {
        val state = localStorage.driverVehicleState
        if (state != null) {
            view.onRestTime(state.activeDriverRest.startedAt, state.activeDriverRest.duration)
            // startedAt and duration are treated as seconds, so 1000 + 600 gives 1,600,000,
            // comparable with System.currentTimeMillis.
            endTime =
                (state.activeDriverRest.startedAt + state.activeDriverRest.duration) * 1000
        }
    }
}
