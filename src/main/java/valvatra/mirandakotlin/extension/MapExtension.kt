/*
 * Converts between the app's location types and Google Maps LatLng or osmdroid GeoPoint, and
 * computes bounds that enclose a map circle.
 */
package valvatra.mirandakotlin.extension

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.core.entities.location.UserLocation
import org.osmdroid.util.GeoPoint
import kotlin.math.sqrt

fun LatLng.toLocation(): Location {
    return Location(latitude, longitude)
}

fun Location.toLatLng(): LatLng {
    return LatLng(lat, lng)
}

fun Location.toGeoPoint(): GeoPoint {
    return GeoPoint(lat, lng)
}

fun UserLocation.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun UserLocation.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude, longitude)
}

fun GoogleMap.getLatLngBoundsFromCircle(circle: Circle): LatLngBounds {
    // The circle's bounding square has its corners radius times √2 from the center along the
    // diagonals. Offsetting to heading 45 (north-east) and 225 (south-west) gives two opposite
    // corners, which are enough to fix the bounds. For example, a 100 m radius puts each corner
    // about 141.4 m away.
    return LatLngBounds.Builder()
        .include(
            SphericalUtil.computeOffset(
                /* from */
                circle.center,
                /* distance */
                circle.radius * sqrt(2.0),
                /* heading */
                45.0
            )
        )
        .include(
            SphericalUtil.computeOffset(
                /* from */
                circle.center,
                /* distance */
                circle.radius * sqrt(2.0),
                /* heading */
                225.0
            )
        ).build()
}
