/*
 * Screen-side callbacks driven by the orders presenter: receiving the list, showing and hiding the
 * up button, opening a trip or an order, and showing loading and sector filter states.
 */
package valvatra.mirandakotlin.ui.orders.item

import com.google.gson.JsonObject

import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity

interface OrdersView {
    fun onRideRequests(requests: List<RideRequestEntity>)
    fun hideLoading()
    fun showUpBtn()
    fun hideUpBtn()
    fun upBtnClick()
    fun updateOrdersDistances()
    fun openApplyTrip(trip: TripEntity)
    /**
     * The presenter passes -1.0 when the distance is unknown.
     */
    fun openOrder(rideRequest: RideRequestEntity, distance: Double?)
    fun toTop()
    fun scrollRecyclerToTop()
    fun loadTrip(asJsonObject: JsonObject)
    fun loadRequests(rideRequest: RideRequestEntity)
    fun showMessage(message: String?)
    fun onStateRefresh()
    fun onFilterLoading()
    fun onSectorEnable()
    fun onSectorDisable()
}
