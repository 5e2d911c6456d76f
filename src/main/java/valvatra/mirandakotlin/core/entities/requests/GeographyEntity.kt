/*
 * Mutable serializable route summary with distances, time, a waypoint list and start and end cell
 * ids.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

/**
 * The distance to start and both cell ids default to null, while the route totals default to zero.
 */
data class GeographyEntity(
    var startComment: String? = "",
    var distToStart: Int? = null,
    var routeDist: Int = 0,
    var routeTime: Int = 0,
    var waypoints: List<WaypointEntity> = emptyList(),
    var startCellId: Long? = null,
    var endCellId: Long? = null
) : Serializable
