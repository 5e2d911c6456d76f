/*
 * Stateless singleton that, when invoked with a listener, sends it one REFILL message of type
 * CANCELED carrying the cancel-start-refill string resource.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

object CancelStartRefillMessage : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.REFILL,
                MessageType.CANCELED,
                R.string.message_cancel_start_refill
            )
        )
    }
}
