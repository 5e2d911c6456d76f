/*
 * Gson model of one option, read from JSON as a key and its cost.
 */
package valvatra.mirandakotlin.models.tariffoption

import com.google.gson.annotations.SerializedName

data class OptionDTO(
    @SerializedName("key")
    val key: String,

    @SerializedName("cost")
    val cost: Double
)
