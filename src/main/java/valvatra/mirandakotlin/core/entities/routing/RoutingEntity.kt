/*
 * Holds a route's distance, duration and optional polyline; distance defaults to -1, not zero.
 */
package valvatra.mirandakotlin.core.entities.routing

data class RoutingEntity (
    var distance: Int = -1,
    var duration: Long = 0L,
    var polyline:String? = null,
)
