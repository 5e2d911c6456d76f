/*
 * Answers whether a skill's group has a given PossibilityType among its features. The group is
 * found by matching SkillGroup id to the skill's groupId, and the first match wins if ids repeat.
 * Checks come in two call styles, Skill receivers taking the group list and List receivers taking
 * the skill, but all of them resolve the group through the same groupId. Each returns false when
 * no group matches.
 */
package valvatra.mirandakotlin.core.extensions

import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillGroup

/*
* проставление режимам типа "показывать фильтры по мультипликтору"
* */

fun Skill.isFilter(list: List<SkillGroup>): Boolean =
    list.find { it.id == this.getGroupId(list) }?.let { skillGroup ->
        skillGroup.features?.any { possibilityType ->
            possibilityType == PossibilityType.MULTIPLIER_FILTER
        }
    } ?: false

/*
* проставление режимам типа "показывать маршруты по сектору"
* */

fun Skill.isSector(list: List<SkillGroup>): Boolean =
    list.find { it.id == this.groupId }?.let { skillGroup ->
        skillGroup.features?.any { possibilityType ->
            possibilityType == PossibilityType.DEST_SENDING
        }
    } ?: false

/**
 * This and the other List receivers share getCurrentGroup, so a skill with no matching group gets
 * false from every one of them.
 */
fun List<SkillGroup>.isAutomatSendingEnabled(skill: Skill) : Boolean {
    val currentGroup = skill.getCurrentGroup(this)
    return currentGroup?.let {
        it.features.any { possibilityType -> possibilityType == PossibilityType.AUTOMAT_SENDING }
    } ?: false
}

/**
 * Returns the first group whose id equals groupId, or null when none does.
 */
fun Skill.getCurrentGroup(list: List<SkillGroup>): SkillGroup? =
    list.find { it.id == this.groupId }

fun List<SkillGroup>.isShowIntercity(skill: Skill) : Boolean {
    val currentGroup = skill.getCurrentGroup(this)
    return currentGroup?.let {
        it.features.any { possibilityType -> possibilityType == PossibilityType.INTERCITY_REQUESTS }
    } ?: false
}

fun List<SkillGroup>.isShowArrivalBonus(skill: Skill) : Boolean {
    val currentGroup = skill.getCurrentGroup(this)
    return currentGroup?.let {
        it.features.any { possibilityType -> possibilityType == PossibilityType.ARRIVAL_BONUS }
    } ?: false
}

fun List<SkillGroup>.isShowScheduledBonus(skill: Skill) : Boolean {
    val currentGroup = skill.getCurrentGroup(this)
    return currentGroup?.let {
        it.features.any { possibilityType -> possibilityType == PossibilityType.SCHEDULED_BONUSES }
    } ?: false
}

fun Skill.isGroupIndividualRadius(list: List<SkillGroup>): Boolean =
    list.find { it.id == this.getGroupId(list) }?.let { skillGroup ->
        skillGroup.features?.any { possibilityType ->
            possibilityType == PossibilityType.INDIVIDUAL_SENDING_RADIUS
        }
    } ?: false

/**
 * The list is not read; this returns groupId as is, so isFilter and isGroupIndividualRadius match
 * the same group as getCurrentGroup.
 */
private fun Skill.getGroupId(list: List<SkillGroup>): String? = this.groupId
