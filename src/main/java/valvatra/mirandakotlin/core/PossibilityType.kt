/*
 * Declares twelve kinds with no attached values, so only name and ordinal identify each; UNKNOWN
 * is last.
 */
package valvatra.mirandakotlin.core

enum class PossibilityType {
    COMMISSION,
    REGULAR_PAYMENTS,
    SCHEDULED_BONUSES,
    ARRIVAL_BONUS,
    INTERCITY_REQUESTS,
    INTERCITY_TRIP_REQUESTS,
    INDIVIDUAL_SENDING_RADIUS,
    DEST_SENDING,
    MULTIPLIER_FILTER,
    AUTOMAT_SENDING,
    PERIODIC_BONUSES,
    UNKNOWN
}
