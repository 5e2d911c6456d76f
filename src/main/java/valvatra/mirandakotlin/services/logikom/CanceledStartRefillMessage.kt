/*
 * Sends the listener one REFILL message of type CANCELED with the canceled-start-refill resource,
 * which differs from the cancel-start-refill one used by CancelStartRefillMessage.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

object CanceledStartRefillMessage : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.REFILL,
                MessageType.CANCELED,
                R.string.message_canceled_start_refill
            )
        )
    }
}
