/*
 * Converts a SkillActionsResponse into a SkillAction, copying the names and labels as they are and
 * turning the type string into an OperationType.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.entities.SkillActionsResponse

internal object SkillActionMapper : (SkillActionsResponse) -> SkillAction {
    override fun invoke(value: SkillActionsResponse): SkillAction {
        return SkillAction(
                action = value.action,
                type = when (value.type) {
                    "increment" -> OperationType.INCREASE
                    else -> OperationType.DECREASE
                },
                name = value.name,
                locName = value.locName,
                rulesName = value.rulesName,
                locRulesName = value.locRulesName)
    }
}
