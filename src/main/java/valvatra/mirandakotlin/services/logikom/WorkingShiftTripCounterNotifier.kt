/*
 * Passes a message event's body to the listener's trip-counter callback when invoked.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.ui.AppEvents

class WorkingShiftTripCounterNotifier(val event: MessageEvent) :
    (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        // The body is cast on each invocation, so a body of another type throws ClassCastException
        // here rather than when the notifier is built.
        listener.onWorkingShiftTripCounterEvent(event.body as WorkingShiftTripCounterEventEntity)
    }
}
