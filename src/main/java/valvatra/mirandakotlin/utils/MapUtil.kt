package valvatra.mirandakotlin.utils

import com.google.android.gms.maps.model.LatLngBounds
import com.uber.h3core.H3Core
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.extension.toLatLng
import kotlin.math.abs

object MapUtil {

    /**
     * Returns the IDs of every H3 cell within radius rings of the cell that holds location at
     * resolution size, as decimal strings. Radius 0 gives only that cell; radius 1 gives up to
     * seven.
     */
    fun getCellId(location: Location, radius: Int, size: Int) : List<String> {
        val h3Core: H3Core = H3Core.newSystemInstance()
        val zoneId = h3Core.geoToH3(location.lat, location.lng, size)
        return h3Core.kRing(zoneId, radius).map { it.toString() }
    }

    /**
     * Return location border points for the center location and hexagonal zone
     */
    fun getKring(location: Location, radius: Int, size: Int) : List<Location>{
        val h3Core: H3Core = H3Core.newSystemInstance()
        val zoneId = h3Core.geoToH3(location.lat, location.lng, size)
        val kring = h3Core.kRing(zoneId, radius)
        // Takes the outer loop of the first polygon, which relies on the k-ring forming one shape.
        val multipolygon = h3Core.h3SetToMultiPolygon(kring, false)
        return multipolygon[0][0].map { Location(it.lat, it.lng) }
    }

    /**
     * Returns two corners of a box centred on center that still covers every point, by mirroring
     * the farther edge on each axis. Example: center lat 10, north 13, south 9 gives latitudes 13
     * and 7.
     */
    fun getCenterZoomBox(center : Location, multipolygon : List<Location>): Pair<Location, Location> {
        //build bounds, including all zone markers
        val b = LatLngBounds.builder()
        multipolygon.forEach {
            b.include(it.toLatLng())
        }
        // build() throws if the list is empty.
        val bounds = b.build()
        //get furthest north-east and south-west points
        val northeast = bounds.northeast
        val southwest= bounds.southwest
        //compute abs value of coordinate we need to add to the center to get coordinates for box
        //compute latitude opposite point for the center
        val lat1: Double
        val lat2: Double

        if(abs(center.lat - northeast.latitude) > center.lat - southwest.latitude){
            lat1 = northeast.latitude
            lat2 = center.lat - abs(center.lat - northeast.latitude)
        }else{
            lat1 = center.lat + abs(center.lat - southwest.latitude)
            lat2 = southwest.latitude
        }
        //compute longitude opposite point for the center
        val lon1: Double
        val lon2: Double
        if(abs(center.lng - northeast.longitude) > abs(center.lng - southwest.longitude)){
            lon1 = northeast.longitude
            lon2 = center.lng - abs(center.lng - northeast.longitude)
        }else{
            lon1 = center.lng + abs(center.lng - southwest.longitude)
            lon2 = southwest.longitude
        }

        return Pair(Location(lat1, lon1), Location(lat2, lon2))
    }

    fun getCenter(multipolygon: List<Location>) : Location{
        val b = LatLngBounds.builder()
        multipolygon.forEach {
            b.include(it.toLatLng())
        }
        val bounds = b.build()
        return Location(bounds.center.latitude, bounds.center.longitude)
    }
}
