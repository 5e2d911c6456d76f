/*
 * Listener action that passes one radius entity to an AppEvents listener's onRadiusUpdate;
 * UpdateRadiusSuccess hands it to notifyListeners.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.ui.AppEvents

internal class NotifyRadiusUpdate(private val radiusEntity: RadiusEntity)
    : (AppEvents.Listener) -> kotlin.Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onRadiusUpdate(radiusEntity)
    }
}
