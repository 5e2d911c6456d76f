/*
 * Sends the listener one WASHING message of type CANCELED with the canceled-start-washing
 * resource, and closes no screen.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

object CanceledStartWashingMessage : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.WASHING,
                MessageType.CANCELED,
                R.string.message_canceled_start_washing
            )
        )
    }
}
