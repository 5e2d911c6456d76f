/*
 * Forwards a driver-pause parking event to the listener with no payload, as a shared singleton
 * action.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

object DriverPauseParking : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onDriverPauseParking()
    }
}
