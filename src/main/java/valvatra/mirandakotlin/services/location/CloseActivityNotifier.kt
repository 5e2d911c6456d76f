/*
 * A stateless function object that, applied to an AppEvents listener, calls its closeActivity
 * method.
 */
package valvatra.mirandakotlin.services.location

import valvatra.mirandakotlin.ui.AppEvents

internal object CloseActivityNotifier : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) = listener.closeActivity()
}
