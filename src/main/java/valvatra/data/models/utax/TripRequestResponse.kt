/*
 * Wraps a TripRequestBody under the JSON key "data".
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TripRequestResponse(
    @SerializedName("data")
    val data: TripRequestBody
)
