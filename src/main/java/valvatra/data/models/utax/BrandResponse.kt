/*
 * Gson model of a brand as an id and a name, used alone or nested.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class BrandResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
)
