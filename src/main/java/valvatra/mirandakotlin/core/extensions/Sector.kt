/*
 * Returns the H3 cell at resolution size holding the location, plus all cells within radius rings,
 * as string ids.
 */
package valvatra.mirandakotlin.core.extensions

import com.uber.h3core.H3Core
import valvatra.mirandakotlin.core.entities.Location

fun getCellId(
    location: Location,
    radius: Int,
    size: Int
): MutableList<String> {
    val h3 = H3Core.newSystemInstance()
    val hexKRing = h3.kRing(h3.geoToH3(location.lat, location.lng, size), radius)
    return hexKRing.map { it.toString() }.toMutableList()
}
