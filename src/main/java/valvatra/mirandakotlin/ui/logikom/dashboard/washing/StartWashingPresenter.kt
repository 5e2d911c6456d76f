/*
 * Drives the wash-in-progress screen. It listens for app-wide screen-close events, sends the
 * cancel request over the socket interactor and broadcasts the result. It also passes the stored
 * wash start time to the view. Every subscription goes into the base disposables and is cleared in
 * onDestroy.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import javax.inject.Inject

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class StartWashingPresenter @Inject constructor(
    val view: StartWashingView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    fun init() {
        // The returned disposable is kept so that clearing disposables also unregisters this
        // listener.
        val disposable = appEvents.addListener(this)
        disposables.addAll(disposable)
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Other screens' close events are ignored.
        if (screen == Screens.START_WASHING) {
            view.onCloseScreen()
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

    fun cancelRunningWashing() {
        // onStart shows loading. On success a CANCELED washing message goes to all listeners, and
        // the view is closed inside that same notify block. On error the view closes with no
        // message.
        disposables.add(interactor.cancelRunningWashing().execute {
            onSuccess {
                appEvents.notifyListeners {
                    onMessageLogikom(
                        MessageInfo(
                            TopicType.WASHING,
                            MessageType.CANCELED,
                            R.string.message_cancel_start_washing
                        )
                    )
                    view.onCloseScreen()
                }
            }
            onStart { view.onLoading() }
            onError { view.onCloseScreen() }
        })
    }

    fun getWashingTime() {
        // With no stored driver vehicle state, the view is never told a time and no timer starts.
        val driverVehicle = localStorage.driverVehicleState
        driverVehicle?.let {
            view.onWashingTime(it.activeVehicleWashing.timeStamp)
        }

    }
}
