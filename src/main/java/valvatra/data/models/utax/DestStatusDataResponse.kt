/*
 * Unwraps the JSON "data" object into a single DestStatusResponse.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DestStatusDataResponse(
    @SerializedName("data")
    val destStatusResponse: DestStatusResponse,
)
