/*
 * Forwards a driver-pause cancellation to the listener, and because it carries no data one shared
 * instance serves all calls.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

object DriverPauseCanceled : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onDriverPauseCanceled()
    }
}
