/*
 * Sends a listener an accepted rest message carrying the start-rest request text, with time left
 * at its default of 0.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents

internal object RestStartedMessageListener : Function1<AppEvents.Listener, kotlin.Unit> {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(MessageInfo(TopicType.REST, MessageType.ACCEPTED, R.string.message_request_start_rest))
    }

}
