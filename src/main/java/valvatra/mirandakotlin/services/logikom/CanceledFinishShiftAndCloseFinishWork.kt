/*
 * Reports a canceled finish-shift as a SHIFT/CANCELED message, then closes the FINISH_WORK screen
 * on the same listener.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object CanceledFinishShiftAndCloseFinishWork : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onMessageLogikom(
            MessageInfo(
                TopicType.SHIFT,
                MessageType.CANCELED,
                R.string.message_canceled_finish_shift
            )
        )
        // Runs only after the message call has returned.
        listener.onScreenClose(Screens.FINISH_WORK)
    }
}
