/*
 * Wraps the vehicle groups found under the JSON data key together with their meta block.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class VehicleGroupDataResponse(
    @SerializedName("data") val data: List<VehicleGroupResponse>,
    @SerializedName("meta") val meta: VehicleGroupMetaResponse,
)
