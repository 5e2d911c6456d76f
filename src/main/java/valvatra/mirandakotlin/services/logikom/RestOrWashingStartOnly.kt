/*
 * Makes the same single onRestOrWashingStart call as RestOrWashingStart, with no message or screen
 * change.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

object RestOrWashingStartOnly : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onRestOrWashingStart()
    }
}
