/*
 * Wraps the mutable list of vehicle types found under the "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class VehicleTypeDataResponse(
    @SerializedName("data")
    val data: MutableList<VehicleTypeResponse>,
)
