/*
 * Orders waypoints by ord, ascending; compareValues ranks null below any value.
 */
package valvatra.mirandakotlin.ui.offer

import kotlin.comparisons.compareValues

import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

class WaypointOrdComparator : Comparator<WaypointEntity> {
    override fun compare(first: WaypointEntity, second: WaypointEntity): Int =
            compareValues(first.ord, second.ord)
}
