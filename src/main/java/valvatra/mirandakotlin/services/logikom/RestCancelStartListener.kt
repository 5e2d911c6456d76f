/*
 * Passed to AppEvents.notifyListeners to give each listener a REST / CANCELED message with the
 * canceled-rest-start text.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

internal object RestCancelStartListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(MessageInfo(TopicType.REST, MessageType.CANCELED, R.string.message_cancel_start_rest))
    }
}
