/*
 * Two-value enum, KM_COST or DISTANCE_TO_CLIENT, with no fields or serialized names.
 */
package valvatra.mirandakotlin.core.entities

enum class EtherIndicatorShow {

    KM_COST,
    DISTANCE_TO_CLIENT
}
