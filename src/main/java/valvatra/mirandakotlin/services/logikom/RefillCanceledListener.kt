/*
 * Passed to AppEvents.notifyListeners to give each listener a REFILL / CANCELED message with the
 * canceled-refill-request text.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

internal object RefillCanceledListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(MessageInfo(TopicType.REFILL, MessageType.CANCELED, R.string.message_cancel_request_start_refill))
    }
}
