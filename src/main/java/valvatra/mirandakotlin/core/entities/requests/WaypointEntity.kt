/*
 * Holds one named point with coordinates, a type label and an ordering number, and is
 * Serializable.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class WaypointEntity(
    var name: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var type: String = "",
    var ord: Int = 0,
) : Serializable
