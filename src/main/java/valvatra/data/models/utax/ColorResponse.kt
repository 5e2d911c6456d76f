/*
 * Holds one color entry as Gson reads it; the JSON key "loc_name" fills the property named loc.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ColorResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("color")
    val color: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val loc: String,
)
