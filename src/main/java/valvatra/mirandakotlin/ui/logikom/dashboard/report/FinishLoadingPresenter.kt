/*
 * Supplies the finish-loading screen with the stored call sign. getCarId reads it from local
 * storage and passes it to the view, doing nothing when none is stored.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import javax.inject.Inject

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class FinishLoadingPresenter @Inject constructor(val view: FinishLoadingView, val interactor: SocketInteractor, val localStorage: LocalStorage, val appEvents: AppEvents) : BasePresenter(), AppEvents.Listener {
    fun getCarId() {
        localStorage.callSign?.let { view.onCallSign(it) }
    }
}
