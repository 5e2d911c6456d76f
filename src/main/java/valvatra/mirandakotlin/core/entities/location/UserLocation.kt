/*
 * Like CurrentLocation but without a timestamp; its optional mutable fields default to zero.
 */
package valvatra.mirandakotlin.core.entities.location

import java.io.Serializable

data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    var accuracy: Float = 0f,
    var altitude: Double = 0.0,
    var course: Float = 0f,
    var speed: Float = 0f
) : Serializable
