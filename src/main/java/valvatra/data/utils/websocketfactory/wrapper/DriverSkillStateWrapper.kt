/*
 * Turns a driver skill state message into Gson-named fields and then into the Skill domain object.
 * Group ids go through UUIDWrapper and the block time through TimestampWrapper, both as strings.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.Skill
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverSkillStateWrapper(source: DriverOuterClass.DriverSkill.DriverSkillState) {
    @SerializedName("is_activated") val isActivated: Boolean = source.isActivated
    @SerializedName("is_blocked") val isBlocked: Boolean = source.isBlocked
    @SerializedName("current_skill") val currentSkill: Int = source.currentSkill
    @SerializedName("group_id") val groupId: String = UUIDWrapper(source.groupId).toString()
    /**
     * realSkill, realGroupId and blockedUntil are null when their fields are unset in the message.
     */
    @SerializedName("real_skill") val realSkill: Int? = if (!source.hasRealSkill()) null else source.realSkill
    @SerializedName("real_group_id") val realGroupId: String? =
        if (!source.hasRealGroupId()) null else UUIDWrapper(source.realGroupId).toString()
    @SerializedName("blocked_until") val blockedUntil: String? =
        if (source.hasBlockedUntil()) TimestampWrapper(source.blockedUntil).toString() else null

    /**
     * Arguments are positional, so their order must track Skill's constructor parameters.
     */
    fun toSkill(): Skill {
        return Skill(
            isActivated,
            realSkill,
            realGroupId,
            blockedUntil,
            currentSkill,
            isBlocked,
            groupId,
        )
    }
}
