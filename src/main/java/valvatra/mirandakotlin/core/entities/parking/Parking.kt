/*
 * Groups an id, a ParkingType, a name, createdAt and updatedAt strings and a LocationParking.
 */
package valvatra.mirandakotlin.core.entities.parking

data class Parking(
    val id: String,
    val type: ParkingType,
    val name: String,
    val createdAt: String,
    val updatedAt: String,
    val location: LocationParking
)
