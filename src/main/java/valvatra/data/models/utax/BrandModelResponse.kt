/*
 * Gson model of a brand model that has an id, a name and a nested BrandResponse object.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class BrandModelResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: BrandResponse,
)
