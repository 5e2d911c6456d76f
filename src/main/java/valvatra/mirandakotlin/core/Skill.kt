/*
 * Holds a group's skill state: current and optional real values, activation and blocking.
 */
package valvatra.mirandakotlin.core

data class Skill(
        val isActivated: Boolean,
        val realSkill: Int?,
        val realGroupId: String?,
        val blockedUntil: String?,
        val currentSkill: Int,
        val isBlocked: Boolean,
        val groupId: String
)
