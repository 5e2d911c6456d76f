/*
 * Turns AppEvents into calls on FinishReportView: a finished working shift switches the view to
 * the LOADING screen, and a close event for FINISH_WORK closes it. The subscription starts in init
 * and lasts until onDestroy clears it.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import javax.inject.Inject
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.AppEvents.Listener
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class FinishReportPresenter @Inject constructor(
    val view: FinishReportView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), Listener {

    init {
        disposables.addAll(appEvents.addListener(this))
    }

    override fun onFinishWorkingShift() {
        super.onFinishWorkingShift()
        view.workingShift(FinishReportActivity.ScreenType.LOADING)
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Close events for any other screen go only to the base class.
        if (screen == Screens.FINISH_WORK) view.onCloseScreen()
    }

    fun onDestroy() {
        disposables.clear()
    }
}
