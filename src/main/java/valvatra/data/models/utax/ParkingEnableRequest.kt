/*
 * A request body with a single id, written as the "id" field.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ParkingEnableRequest(
    @SerializedName("id")
    val id: String,
)
