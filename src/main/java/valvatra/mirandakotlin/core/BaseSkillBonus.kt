/*
 * Sealed serializable base for bonus items, so its subclasses form a closed set known at compile
 * time; each must supply end dates, scales and a current trips count.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

sealed class BaseSkillBonus : SkillBonusItem(), Serializable {

    /**
     * Both end-date fields are nullable, so a subclass may leave them unset.
     */
    abstract val endDate: String?

    abstract val endDateTz: String?

    abstract val scales: List<BonusScale>

    abstract val currentTripsCount: Int

}
