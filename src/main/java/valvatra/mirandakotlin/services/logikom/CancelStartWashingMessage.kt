/*
 * Stateless singleton that, when invoked with a listener, sends it one WASHING message of type
 * CANCELED carrying the cancel-start-washing string resource.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

object CancelStartWashingMessage : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.WASHING,
                MessageType.CANCELED,
                R.string.message_cancel_start_washing
            )
        )
    }
}
