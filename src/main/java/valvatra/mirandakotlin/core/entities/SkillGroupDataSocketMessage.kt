/*
 * Gson model of a socket message carrying skill groups under "groups".
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillGroupDataSocketMessage(
    @SerializedName("groups") val groups: List<SkillGroupResponse>
)
