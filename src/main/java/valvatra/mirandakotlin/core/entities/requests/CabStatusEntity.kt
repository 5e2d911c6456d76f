/*
 * Serializable holder of a status string, a waypoint number and a time string.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class CabStatusEntity(
    var status: String = "",
    var waypoint: Int = 0,
    var time: String = ""
) : Serializable
