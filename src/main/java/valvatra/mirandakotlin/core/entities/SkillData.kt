/*
 * Gson model bundling a skill state with its stats; either may be null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillData(
    @SerializedName("state") val state: SkillResponse?,
    @SerializedName("stats") val stats: List<SkillStatsResponse>?
)
