/*
 * Passes the radius entity given at construction to the listener's onRadiusUpdate, once per
 * invocation.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.ui.AppEvents

internal class UpdateMagnetRadiusNotify(
    private val radiusEntity: RadiusEntity,
) : (AppEvents.Listener) -> Unit {
    override fun invoke(listener: AppEvents.Listener) {
        listener.onRadiusUpdate(radiusEntity)
    }
}
