/*
 * Immutable rule entry holding a value string, an Int color and its description text.
 */
package valvatra.mirandakotlin.core

data class SkillRule(
    val value: String,
    val color: Int,
    val description: String
)
