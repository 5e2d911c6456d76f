/*
 * A stateless function object that, applied to an AppEvents listener, calls its onFilterRefresh
 * method.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal object FilterRefreshNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.onFilterRefresh()
}
