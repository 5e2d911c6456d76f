/*
 * Commission kind of skill bonus: isHidden defaults to true and can change, and the scale details
 * arrive as optional strings.
 */
package valvatra.mirandakotlin.core

data class Commission(
    override var isHidden: Boolean = true,
    val scaleType: String,
    val scaleValueType: String?,
    val scaleRequestType: String?,
    val scaleVisibilityType: String?,
    override val currentTripsCount: Int,
    override val scales: List<BonusScale>,
    override val endDateTz: String?,
    override val endDate: String?
) : BaseSkillBonus() {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy leave it out.
     */
    override val type: SkillBonusType = SkillBonusType.COMMISSION
}
