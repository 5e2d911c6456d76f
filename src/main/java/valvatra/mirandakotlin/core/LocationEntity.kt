/*
 * Holds one position fix as latitude, longitude and a timestamp.
 */
package valvatra.mirandakotlin.core

data class LocationEntity(
    val lat: Double,
    val lng: Double,
    val timeStamp: Long
)
