/*
 * Carries a trip's id, request id and reservation flag under snake_case JSON keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TripRequestBody(
    @SerializedName("id")
    val id: String,
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("is_reserved")
    val isReserved: Boolean
)
