/*
 * Gson wrapper that turns the JSON "data" array into option entries.
 */
package valvatra.mirandakotlin.models.tariffoption

import com.google.gson.annotations.SerializedName

data class OptionResponse(
    @SerializedName("data")
    val data: List<OptionDTO>
)
