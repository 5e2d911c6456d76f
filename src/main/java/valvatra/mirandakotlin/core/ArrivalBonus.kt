/*
 * Bonus item with distance bounds, a value, a base value and a queue type, hidden unless created
 * with isHidden set to false.
 */
package valvatra.mirandakotlin.core

data class ArrivalBonus(
        val isEnabled: Boolean,
        val minDistance: Int,
        val maxDistance: Int,
        val value: Int,
        val baseValue: Int,
        val queueType: String,
        override var isHidden: Boolean = true
) : SkillBonusItem() {
    /**
     * Fixed for the class, so every instance reports ARRIVAL_BONUS whatever its fields hold.
     */
    override val type: SkillBonusType = SkillBonusType.ARRIVAL_BONUS
}
