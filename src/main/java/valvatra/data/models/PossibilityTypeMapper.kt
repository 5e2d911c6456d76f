/*
 * Maps a possibility string from the server to a PossibilityType by exact, case-sensitive match.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.PossibilityType

internal object PossibilityTypeMapper :
    Function1<String, PossibilityType> {

    override fun invoke(source: String): PossibilityType {
        // Several keys differ from their enum names: "regular_payment_add" gives REGULAR_PAYMENTS
        // and "commission_scale" gives COMMISSION. "bonus_driver_rating" is listed but gives
        // UNKNOWN, just as any unlisted string does, so giving it its own type means changing that
        // branch.
        return when (source) {
            "dest_sending" -> PossibilityType.DEST_SENDING
            "intercity_requests" -> PossibilityType.INTERCITY_REQUESTS
            "automat_sending" -> PossibilityType.AUTOMAT_SENDING
            "individual_sending_radius" -> PossibilityType.INDIVIDUAL_SENDING_RADIUS
            "regular_payment_add" -> PossibilityType.REGULAR_PAYMENTS
            "commission_scale" -> PossibilityType.COMMISSION
            "periodic_bonus" -> PossibilityType.PERIODIC_BONUSES
            "arrival_bonus" -> PossibilityType.ARRIVAL_BONUS
            "multiplier_filter" -> PossibilityType.MULTIPLIER_FILTER
            "scheduled_bonus" -> PossibilityType.SCHEDULED_BONUSES
            "bonus_driver_rating" -> PossibilityType.UNKNOWN
            else -> PossibilityType.UNKNOWN
        }
    }
}
