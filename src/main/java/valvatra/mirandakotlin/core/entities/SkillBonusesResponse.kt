/*
 * Groups bonus data parsed from JSON: three bonus and payment lists plus commission and
 * arrival-bonus objects.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Only vehicleBranding is declared nullable, so it is the one field typed as possibly absent.
 */
data class SkillBonusesResponse(
    @SerializedName(value = "scheduled_bonuses") val scheduledBonuses: List<ScheduledBonusesResponse>,
    @SerializedName(value = "regular_payments") val regularPayments: List<RegularPaymentsResponse>,
    @SerializedName(value = "commission") val commission: CommissionResponse,
    @SerializedName(value = "arrival_bonus") val arrivalBonus: ArrivalBonusResponse,
    @SerializedName(value = "vehicle_branding") val vehicleBranding: VehicleBrandingResponse?,
    @SerializedName(value = "periodic_bonuses") val periodicBonuses: List<PeriodicBonusesResponse>
)
