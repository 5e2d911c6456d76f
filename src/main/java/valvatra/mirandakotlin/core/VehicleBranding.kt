/*
 * Describes a vehicle branding skill bonus whose reported type follows its active flag.
 */
package valvatra.mirandakotlin.core

data class VehicleBranding(

        val isActive: Boolean,

        val maxBonus: Int,

        override val scales: List<BonusScale>,

        override val currentTripsCount: Int,

        override var isHidden: Boolean = false,

        override val endDateTz: String?,

        override val endDate: String?

) : BaseSkillBonus() {

    /**
     * Set once at construction and left out of the data-class equality; isActive false gives
     * VEHICLE_UNBRANDING.
     */
    override val type: SkillBonusType = if (isActive)
        SkillBonusType.VEHICLE_BRANDING
    else
        SkillBonusType.VEHICLE_UNBRANDING

}
