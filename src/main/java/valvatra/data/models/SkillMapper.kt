/*
 * Copies each field of a SkillResponse into a Skill one-to-one, with no conversion.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.entities.SkillResponse

internal object SkillMapper : (SkillResponse) -> Skill {
    override fun invoke(value: SkillResponse): Skill {
        // The real and current skill values and both group ids are all passed along. Nothing here
        // picks between them.
        return Skill(
                isActivated = value.isActivated,
                realSkill = value.realSkill,
                realGroupId = value.realGroupId,
                blockedUntil = value.blockedUntil,
                currentSkill = value.currentSkill,
                isBlocked = value.isBlocked,
                groupId = value.groupId)
    }
}
