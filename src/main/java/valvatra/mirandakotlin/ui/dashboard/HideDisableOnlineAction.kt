/*
 * Singleton function value that calls showEnableOnlineButton on whatever events listener it is
 * applied to.
 */
package valvatra.mirandakotlin.ui.dashboard

import valvatra.mirandakotlin.ui.AppEvents

internal object HideDisableOnlineAction : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.showEnableOnlineButton()
}
