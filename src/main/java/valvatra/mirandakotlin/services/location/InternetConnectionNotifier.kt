/*
 * Captures a socket-connected flag when built and passes that same value to onInternetConnection
 * of each listener it is applied to.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal class InternetConnectionNotifier(private val isSocketConnected: Boolean) :
    (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onInternetConnection(isSocketConnected)
    }
}
