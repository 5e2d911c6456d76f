/*
 * Carries the mode string, sent under the JSON key mode.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SimpleModeRequest(
    @SerializedName(value = "mode") val mode: String
)
