/*
 * Describes a regular-payment bonus, with its value, scales, trip count, end dates and time
 * period, as a SkillBonusItem that starts hidden.
 */
package valvatra.mirandakotlin.core

data class RegularPayments(
    val name: String,
    val locName: String?,
    val value: Int,
    val amountType: String,
    val period: String,
    val scales: List<BonusScale>,
    val currentTripsCount: Int,
    override var isHidden: Boolean = true,
    val endDateTz: String?,
    val endDate: String?,
    val timePeriod: TimePeriod
) : SkillBonusItem() {
    override val type: SkillBonusType = SkillBonusType.REGULAR_PAYMENTS
}
