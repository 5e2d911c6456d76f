/*
 * Carries a pause payload to the listener's pause-start callback.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.ui.AppEvents

class DriverPauseStart(val activeDriverPauseEntity: Any) :
    (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        // The cast happens on invocation, so a payload that is not an ActiveDriverPauseEntity
        // throws ClassCastException then and not at construction.
        listener.onDriverPauseStart(activeDriverPauseEntity as ActiveDriverPauseEntity)
    }
}
