/*
 * Serializable bonus entry in the SkillBonusItem hierarchy that always reports the
 * PERIODIC_BONUSES type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class PeriodicBonus(
    val name: String,
    val description: String,
    val conditions: String,
    val amount: Int,
    val startDate: String,
    val startDay: String,
    val endDay: String,
    val startTime: String?,
    val endTime: String?,
    val isAllDay: Boolean,
    val tripsCount: Int,
    val status: BonusStatus,
    val dayCount: Int,
    val dayAmount: Int,
    val currentDate: String,
    val currentTripsCount: List<TripsCount>,
    val isStarted: Boolean,
    val progressPercent: Int
) : SkillBonusItem(), Serializable {
    /**
     * Fixed for every instance, so code holding a SkillBonusItem can tell this subtype apart.
     */
    override val type: SkillBonusType = SkillBonusType.PERIODIC_BONUSES
    /**
     * Mutable and declared in the class body, so equals, hashCode, copy and toString ignore it.
     */
    override var isHidden: Boolean = false
}
