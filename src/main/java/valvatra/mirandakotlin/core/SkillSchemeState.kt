/*
 * Two-value enum marking whether a scheme item is in its checked or unchecked state.
 */
package valvatra.mirandakotlin.core

enum class SkillSchemeState { CHECKED, UNCHEKCED }
