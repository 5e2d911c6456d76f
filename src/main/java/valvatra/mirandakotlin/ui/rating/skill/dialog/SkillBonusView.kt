/*
 * Declares no methods, so implementing it adds no duties.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog

interface SkillBonusView {
}
