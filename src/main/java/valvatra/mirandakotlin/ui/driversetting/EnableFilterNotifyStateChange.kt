/*
 * A single shared action that tells a given AppEvents listener the driver state changed;
 * EnableFilterDone sends it after a filter is enabled.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.ui.AppEvents

object EnableFilterNotifyStateChange : Function1<AppEvents.Listener, Unit> {
    override fun invoke(it: AppEvents.Listener) {
        it.onDriverStateChange()
    }
}
