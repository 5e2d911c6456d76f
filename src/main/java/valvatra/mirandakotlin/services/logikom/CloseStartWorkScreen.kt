/*
 * Singleton action that closes only the START_WORK screen on the listener it is invoked with.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

object CloseStartWorkScreen : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onScreenClose(Screens.START_WORK)
    }

}
