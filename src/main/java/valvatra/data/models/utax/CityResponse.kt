/*
 * Gson model of a city with a key, mapping JSON loc_name to locName.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CityResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("loc_name")
    val locName: String,
)
