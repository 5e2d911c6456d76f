/*
 * Sends a listener a canceled rest message carrying the cancel-rest text, with time left at its
 * default of 0.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

internal object RestCanceledMessageListener : Function1<AppEvents.Listener, kotlin.Unit> {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(MessageInfo(TopicType.REST, MessageType.CANCELED, R.string.message_cancel_start_rest))
    }

}
