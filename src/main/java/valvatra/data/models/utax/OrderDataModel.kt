/*
 * Unwraps a ride request that arrives under the JSON "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class OrderDataModel(
    @SerializedName("data")
    val order: RideRequestModel
)
