/*
 * Passed to AppEvents.notifyListeners to make each listener refresh its state. The presenter does
 * this first whenever it handles a driver state.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

internal object RefreshStateListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
       listener.onRefreshState()
    }
}
