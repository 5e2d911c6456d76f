/*
 * A singleton function object that, when invoked with an AppEvents listener, calls that listener's
 * onRefreshState.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

internal object DriverStateDoneListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
       // The driver state has been read, so listeners reload what they show from it.
       listener.onRefreshState()
    }
}
