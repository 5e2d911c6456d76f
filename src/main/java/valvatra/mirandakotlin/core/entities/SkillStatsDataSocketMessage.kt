/*
 * Socket message mapping the JSON key "items" onto the property named groups.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillStatsDataSocketMessage(
    @SerializedName("items") val groups: List<SkillStatsResponse>
)
