/*
 * Copies id, both names and base rating from a vehicle group response into VehicleGroup.
 * isCurrentGroup is always false here, so every mapped group comes out unmarked as current.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.core.entities.VehicleGroupResponse

internal object VehicleGroupMapper : (VehicleGroupResponse) -> VehicleGroup {
    override fun invoke(model: VehicleGroupResponse): VehicleGroup =
            VehicleGroup(
                    id = model.id,
                    name = model.name,
                    locName = model.locName,
                    baseRating = model.baseRating,
                    isCurrentGroup = false
            )
}
