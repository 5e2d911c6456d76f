/*
 * Forwards a driver-pause finish to the listener with no payload, as a shared singleton action.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

object DriverPauseFinished : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onDriverPauseFinished()
    }
}
