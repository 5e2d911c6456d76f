/*
 * Lists geofence kinds with string keys, and every entry leaves the optional value null.
 */
package valvatra.mirandakotlin.core

enum class GeofanceType(val str: String, val value: Int? = null) {
    BIG_MAGNET("big_magnet"),

    ARRIVING_TRIP("arriving"),
    ARRIVED_TRIP("arrived"),
    FREEING_TRIP("freeing"),
    FREED_TRIP("freed")
}
