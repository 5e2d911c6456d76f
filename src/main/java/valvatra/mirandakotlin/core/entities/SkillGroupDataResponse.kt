/*
 * Gson envelope whose "data" key carries the list of skill groups.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillGroupDataResponse(
    @SerializedName("data") val data: List<SkillGroupResponse>
)
