/*
 * Gson envelope whose "data" key carries a list of skill stats.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillStatsDataResponse(
    @SerializedName("data") val data: List<SkillStatsResponse>
)
