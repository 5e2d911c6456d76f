/*
 * Reports a canceled washing start, reusing the cancel-start-washing resource rather than the
 * canceled one, then closes START_WASHING and signals rest-or-washing start.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object CanceledStartWashingAndClose : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.WASHING,
                MessageType.CANCELED,
                R.string.message_cancel_start_washing
            )
        )
        // Uses the same close-then-start order as AcceptedFinishWashingAndCloseStartWashing.
        listener.onScreenClose(Screens.START_WASHING)
        listener.onRestOrWashingStart()
    }
}
