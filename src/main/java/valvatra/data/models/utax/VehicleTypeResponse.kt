/*
 * One vehicle type. mapToVehicleType shows the loc_name translation, or the raw type when no
 * translation exists.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class VehicleTypeResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val loc: String,
)
