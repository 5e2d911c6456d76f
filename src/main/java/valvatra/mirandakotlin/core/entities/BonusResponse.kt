/*
 * Gson maps a bonus JSON object with snake_case keys onto these three fields.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class BonusResponse(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("value")
    val value: Int,
    @SerializedName("sending_value")
    val sendingValue: Int
)
