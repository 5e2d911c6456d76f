/*
 * Gson maps a JSON object holding an action name and an integer value.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillStatsResponse(
    @SerializedName("action")
    val action: String,
    @SerializedName("value")
    val value: Int
)
