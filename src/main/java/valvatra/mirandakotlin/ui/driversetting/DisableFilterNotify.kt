/*
 * A single shared action that tells each AppEvents listener it is given that the driver state
 * changed.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.ui.AppEvents

object DisableFilterNotify : Function1<AppEvents.Listener, Unit> {
    override fun invoke(it: AppEvents.Listener) {
        it.onDriverStateChange()
    }
}
