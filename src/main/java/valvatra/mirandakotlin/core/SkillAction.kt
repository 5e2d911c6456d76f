/*
 * Immutable record pairing an action string and its OperationType with plain and localized names
 * and rules names, where only the localized rules name may be null.
 */
package valvatra.mirandakotlin.core

data class SkillAction(
    val action: String,
    val type: OperationType,
    val name: String,
    val locName: String,
    val rulesName: String,
    val locRulesName: String?
)
