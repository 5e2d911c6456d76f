/*
 * Callbacks the map presenter drives: init, location and setup for each renderer, plus decoded
 * route points delivered alongside the requested points.
 */
package valvatra.mirandakotlin.ui.map

import org.osmdroid.util.GeoPoint

interface MapView {
    fun onGoogleMapInit()
    fun onGoogleLocationChanged()

    fun onOsmMapInit()
    fun onOsmLocationChanged()

    fun setupOsmMap(isCenterZoom: Boolean)
    fun setupGoogleMap(isCenterZoom: Boolean)
    fun onStartRoute(decode: List<GeoPoint>, path: List<GeoPoint>)
    fun onRoute(decode: List<GeoPoint>, path: List<GeoPoint>)
}
