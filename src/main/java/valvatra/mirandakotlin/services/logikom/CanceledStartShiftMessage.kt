/*
 * Sends the listener one SHIFT message of type CANCELED with the canceled-start-shift resource,
 * and makes no other call on the listener.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

object CanceledStartShiftMessage : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.SHIFT,
                MessageType.CANCELED,
                R.string.message_canceled_start_shift
            )
        )
    }
}
