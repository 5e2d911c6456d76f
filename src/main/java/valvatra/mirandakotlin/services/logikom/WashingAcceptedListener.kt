/*
 * Passed to AppEvents.notifyListeners to give each listener a WASHING / ACCEPTED message with the
 * washing-request text.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

internal object WashingAcceptedListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(MessageInfo(TopicType.WASHING, MessageType.ACCEPTED, R.string.message_request_start_washing))
    }
}
