/*
 * Behaves exactly like DriverStateChangeNotifier: applied to an AppEvents listener, it calls
 * onDriverStateChange.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal object DriverStateChangeNotifier2 : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.onDriverStateChange()
}
