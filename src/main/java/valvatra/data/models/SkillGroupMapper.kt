/*
 * Converts a SkillGroupResponse into a SkillGroup by copying the flags, bounds and text fields as
 * they are. The features list goes through a list mapper, and the indicator color comes from the
 * nested color schema.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.entities.SkillGroupResponse

internal object SkillGroupMapper : (SkillGroupResponse) -> SkillGroup {
    override fun invoke(value: SkillGroupResponse): SkillGroup {
        return SkillGroup(
                id = value.id,
                isWarning = value.isWarning,
                isBlocking = value.isBlocking,
                features = possibilityType.asListMapper().invoke(value.features),
                minValue = value.minValue,
                maxValue = value.maxValue,
                name = value.name,
                locName = value.locName,
                description = value.description,
                locDescription = value.locDescription,
                rulesDescription = value.rulesDescription,
                locRulesDescription = value.locRulesDescription,
                indicatorColor = value.colorSchema?.indicatorColor,
                inactiveDescription = value.inactiveDescription,
                locInactiveDescription = value.locInactiveDescription)
    }
}
