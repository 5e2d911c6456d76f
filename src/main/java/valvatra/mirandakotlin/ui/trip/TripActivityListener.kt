/*
 * Callbacks a TripFragment page uses to drive the host activity's shared map, toolbar and
 * containers. TripFragment casts its context to this type in onAttach, so the host must implement
 * it.
 */
package valvatra.mirandakotlin.ui.trip

import com.google.android.gms.maps.model.LatLng
import valvatra.mirandakotlin.utils.PassengerLocation

interface TripActivityListener {
    fun onCloseScreen(tripFragment: TripFragment)
    fun setZeroTranslationTop()
    /**
     * zoom defaults to true, so a call that leaves it out refits the camera.
     */
    fun showPoly(routePoly: List<LatLng>, zoom: Boolean = true)
    fun showWaypoints(waypoints: List<LatLng>)
    fun setMapPadding(bottom: Int, right: Int)
    fun translationTop(translation: Float)
    fun getTopPadding(onResult: (Int) -> Unit)
    fun showTrackPassengerLocation(show: Boolean)
    fun showProductName(name: String)
    fun showPassengerLocationSpotlight(buttonLocation: IntArray)
    fun setPassengerLocation(location: PassengerLocation?)
    fun showAllMap(isShow: Boolean, isTransitionAnim: Boolean)
}
