/*
 * Contract the offer presenter uses to drive the offer screen: progress toggles, route and price
 * display, map markers, dialogs, errors and closing. Default arguments let callers leave out the
 * message and the time-error flag. The two showError overloads differ only in taking a String or a
 * resource id.
 */
package valvatra.mirandakotlin.ui.offer

import com.google.android.gms.maps.model.LatLng

import valvatra.data.models.utax.OfferRouteModel
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity

interface OfferView {

    fun closeScreen()

    fun showInAppOrderMessage(description: String)

    fun showInternetError(message: String? = null)

    fun showGpsBlock()

    fun showTinRequiredDialog()

    fun startProgressTimer(duration: Long)

    fun showAcceptOfferProgress(show: Boolean)

    fun showDeclineProposalProgress(show: Boolean)

    fun showTakeOfferProgress(show: Boolean)

    fun showError(text: String, isTimeException: Boolean = false)

    fun showError(res: Int, isTimeException: Boolean = false)

    fun showRouteInfo(route: OfferRouteModel)

    fun onSendTripProposal(id: String)

    fun showPrice(resultSum: Double, discount100Percent: Boolean, isCash: Boolean)

    fun showBonusPrice(arrivalBonus: Double, extraBonus: Double, isFullVisible: Boolean)

    fun showRouteMarkers(waypoints: List<WaypointEntity>)

    fun showToOfferRouteInfo(route: RoutingEntity, showPoly: Boolean)

    fun showNonCacheOrdersIsUnavailable()

    fun showDriver(driver: LatLng, start: LatLng)
}
