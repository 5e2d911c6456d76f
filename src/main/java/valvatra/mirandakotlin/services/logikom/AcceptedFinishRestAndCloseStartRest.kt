/*
 * Reports an accepted finish-rest request to the listener as a REST/ACCEPTED message, then signals
 * rest-or-washing start and closes the START_REST screen.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object AcceptedFinishRestAndCloseStartRest : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.REST,
                MessageType.ACCEPTED,
                R.string.message_request_finish_rest
            )
        )
        // The start signal comes before the screen close here, the reverse of the washing variant.
        listener.onRestOrWashingStart()
        listener.onScreenClose(Screens.START_REST)
    }
}
