/*
 * Orders waypoints by ascending ord through compareValues; equal ords compare as 0.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

// Comparing by Waypoint ord.
class WaypointOrdComparator: Comparator<WaypointEntity> {

    override fun compare(w1: WaypointEntity, w2: WaypointEntity): Int {
        return compareValues(w1.ord, w2.ord)
    }
}
