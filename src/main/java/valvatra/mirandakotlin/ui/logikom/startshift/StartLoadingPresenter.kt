/*
 * Backs the start-loading screen. It forwards Logikom messages from AppEvents to the view, passes
 * on the stored call sign, and broadcasts a shift cancellation. It registers as a listener when
 * constructed and clears that registration in onDestroy.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import javax.inject.Inject
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class StartLoadingPresenter @Inject constructor(
    val view: StartLoadingView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener{

    init {
        // Clears whatever the inherited set already holds, so that only this listener registration
        // remains.
        disposables.clear()
        disposables.add(appEvents.addListener(this))
    }

    override fun onMessageLogikom(message: MessageInfo) {
        super.onMessageLogikom(message)
        view.onMessage(message)
    }

    fun getCarId() {
        // When no call sign is stored, the view is not called and keeps its current name text.
        localStorage.callSign?.let {
            view.onCallSign(it)
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

    fun backToStart() {
        // called on each registered listener as the lambda's receiver
        appEvents.notifyListeners {
            onCancelWorkingShift()
        }
    }
}
