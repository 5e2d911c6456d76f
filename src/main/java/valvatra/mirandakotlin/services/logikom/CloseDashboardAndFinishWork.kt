/*
 * Closes the DASHBOARD screen and then FINISH_WORK, while CloseFinishWorkAndDashboard makes the
 * same two calls in the opposite order.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object CloseDashboardAndFinishWork : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onScreenClose(Screens.DASHBOARD)
        listener.onScreenClose(Screens.FINISH_WORK)
    }
}
