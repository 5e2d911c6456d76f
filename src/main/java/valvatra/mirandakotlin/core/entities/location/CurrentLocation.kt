/*
 * Serializable position; lat, lng and timeStamp are required, while the mutable other fields
 * default to zero.
 */
package valvatra.mirandakotlin.core.entities.location

import java.io.Serializable

data class CurrentLocation(
    val lat: Double,
    val lng: Double,
    var accuracy: Float = 0f,
    var altitude: Double = 0.0,
    var course: Float = 0f,
    var speed: Float = 0f,
    val timeStamp: Long
) : Serializable
