/*
 * Closes FINISH_WORK first and DASHBOARD second, the reverse of CloseDashboardAndFinishWork, so
 * callers set the close order by which object they pick.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object CloseFinishWorkAndDashboard : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onScreenClose(Screens.FINISH_WORK)
        listener.onScreenClose(Screens.DASHBOARD)
    }
}
