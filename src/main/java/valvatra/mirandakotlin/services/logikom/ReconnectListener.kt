/*
 * A singleton callable that calls onRefreshState on each AppEvents listener it is given.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.ui.AppEvents

internal object ReconnectListener: (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
       // After a reconnect the state may have changed, so listeners refresh it.
       listener.onRefreshState()
    }
}
