/*
 * Holds one country entry as Gson reads it; the JSON key "loc_name" fills the property named loc.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CountryResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val loc: String,
)
