/*
 * Holds the lat and lng doubles that Parking uses as its location.
 */
package valvatra.mirandakotlin.core.entities.parking

data class LocationParking(
    val lat: Double,
    val lng: Double
)
