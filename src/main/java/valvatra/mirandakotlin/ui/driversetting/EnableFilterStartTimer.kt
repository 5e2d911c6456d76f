/*
 * A single shared action that asks a given AppEvents listener to start its filter timer.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.ui.AppEvents

object EnableFilterStartTimer : Function1<AppEvents.Listener, Unit> {
    override fun invoke(it: AppEvents.Listener) {
        it.startTimerForFilter()
    }
}
