/*
 * Gson wrapper that holds one brand model under the JSON "data" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class BrandModelDataResponse(
    @SerializedName("data")
    val data: BrandModelResponse
)
