/*
 * Gson model of a skill's state: activation and blocking flags, real versus current skill values,
 * two group ids, and blocked_until kept as an unparsed string.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SkillResponse(
    @SerializedName("is_activated") val isActivated: Boolean,
    @SerializedName("real_skill") val realSkill: Int,
    @SerializedName("real_group_id") val realGroupId: String,
    @SerializedName("blocked_until") val blockedUntil: String,
    @SerializedName("current_skill") val currentSkill: Int,
    @SerializedName("is_blocked") val isBlocked: Boolean,
    @SerializedName("group_id") val groupId: String
)
