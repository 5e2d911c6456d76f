/*
 * Enumerates session kinds such as shift, refill, washing, rest, expense and cancel events, plus
 * UNKNOWN.
 */
package valvatra.mirandakotlin.core

enum class SessionTypeEntity {
    START_WORKING_SHIFT,
    FINISH_WORKING_SHIFT,
    VEHICLE_REFILL,
    VEHICLE_WASHING,
    FINISH_VEHICLE_WASHING,
    START_DRIVER_REST,
    STORE_DRIVER_EXPENSE,
    CANCEL_DRIVER_REQUEST,
    UNKNOWN
}
