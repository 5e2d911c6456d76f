/*
 * Wraps a list of Double distances that cannot be reassigned after construction.
 */
package valvatra.mirandakotlin.core.entities.routing

data class RoutingTableEntity(
    val distances: List<Double>
)
