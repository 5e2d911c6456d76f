/*
 * Stateless callback for notifyListeners that calls stopTimerForFilter on each listener;
 * DriverFilterReset sends it.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.ui.AppEvents

object FilterTimerStopper : Function1<AppEvents.Listener, Unit> {

    override fun invoke(listener: AppEvents.Listener) {
        listener.stopTimerForFilter()
    }
}
