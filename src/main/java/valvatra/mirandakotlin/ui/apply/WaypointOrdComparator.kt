/*
 * Orders waypoints by ascending ord; compareValues ranks a null ord before any value.
 */
package valvatra.mirandakotlin.ui.apply

import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

class WaypointOrdComparator : Comparator<WaypointEntity> {
    override fun compare(first: WaypointEntity, second: WaypointEntity): Int {
        return compareValues(first.ord, second.ord)
    }
}
