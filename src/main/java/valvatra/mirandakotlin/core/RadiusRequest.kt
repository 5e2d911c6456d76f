/*
 * Gson body with a single mode string under the JSON name mode.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class RadiusRequest(
    @SerializedName("mode")
    val mode: String
)
