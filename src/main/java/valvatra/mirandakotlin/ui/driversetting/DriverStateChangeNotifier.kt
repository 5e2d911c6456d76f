/*
 * Stateless callback passed to notifyListeners; it calls onDriverStateChange on each listener it
 * is invoked with.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.ui.AppEvents

object DriverStateChangeNotifier : Function1<AppEvents.Listener, Unit> {

    override fun invoke(listener: AppEvents.Listener) {
        listener.onDriverStateChange()
    }
}
