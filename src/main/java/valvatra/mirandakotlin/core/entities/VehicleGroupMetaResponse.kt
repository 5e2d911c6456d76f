/*
 * Meta block that names, by id, the current vehicle group.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class VehicleGroupMetaResponse(
    @SerializedName("current_vehicle_group_id") val currentVehicleGroupId: String,
)
