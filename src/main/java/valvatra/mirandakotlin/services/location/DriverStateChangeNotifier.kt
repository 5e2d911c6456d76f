/*
 * A stateless function object that, applied to an AppEvents listener, calls its
 * onDriverStateChange method.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal object DriverStateChangeNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.onDriverStateChange()
}
