/*
 * Reports an accepted finish-washing request to the listener as a WASHING/ACCEPTED message, then
 * closes the START_WASHING screen and signals rest-or-washing start.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object AcceptedFinishWashingAndCloseStartWashing : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.WASHING,
                MessageType.ACCEPTED,
                R.string.message_request_finish_washing
            )
        )
        // The screen closes before the start signal here, the reverse of the rest variant.
        listener.onScreenClose(Screens.START_WASHING)
        listener.onRestOrWashingStart()
    }
}
