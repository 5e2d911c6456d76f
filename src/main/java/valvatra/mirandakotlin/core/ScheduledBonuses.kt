/*
 * A scheduled-bonus SkillBonusItem with an optional name; it starts hidden unless told otherwise.
 */
package valvatra.mirandakotlin.core

data class ScheduledBonuses(
    val name: String?,
    val locName: String?,
    val value: Int,
    override var isHidden: Boolean = true
) : SkillBonusItem() {
    override val type: SkillBonusType = SkillBonusType.SCHEDULED_BONUSES
}
