/*
 * Gson wrapper that holds the list of brands under the JSON "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class BrandDataResponse(
    @SerializedName("data")
    val data: List<BrandResponse>
)
