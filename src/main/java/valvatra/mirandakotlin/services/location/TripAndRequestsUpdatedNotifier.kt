/*
 * A stateless function object that, applied to an AppEvents listener, calls
 * onTripAndRequestsUpdated.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal object TripAndRequestsUpdatedNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.onTripAndRequestsUpdated()
}
