/*
 * Immutable description of a skill group, holding warning and blocking flags, the features it
 * lists, a value range and its display texts.
 */
package valvatra.mirandakotlin.core

/**
 * Each text has a plain form and a nullable localized one, and minValue and maxValue are stored as
 * given, with nothing here checking their order.
 */
data class SkillGroup(
    val id: String,
    val isWarning: Boolean,
    val isBlocking: Boolean,
    val features: List<PossibilityType>,
    val minValue: Int,
    val maxValue: Int,
    val name: String,
    val locName: String?,
    val description: String,
    val locDescription: String?,
    val rulesDescription: String,
    val locRulesDescription: String?,
    val indicatorColor: String?,
    val inactiveDescription: String?,
    val locInactiveDescription: String?

)
