/*
 * Wraps the list of ParkingResponse items delivered under the JSON "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ParkingDataResponse(
    @SerializedName("data")
    val data: List<ParkingResponse>
)
