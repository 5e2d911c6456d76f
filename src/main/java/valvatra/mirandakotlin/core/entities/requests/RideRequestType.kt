/*
 * Lists the two ride request kinds, ETHER and TRIP.
 */
package valvatra.mirandakotlin.core.entities.requests

enum class RideRequestType {
    ETHER,
    TRIP
}
