/*
 * Declares the callbacks a ride-request list screen implements so whatever drives it can push
 * request lists, counts, driver state, filter counts, loading and scroll changes, and navigation
 * to a trip or order; it fixes no call order.
 */
package valvatra.mirandakotlin.ui.dashboard.rides

import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity

interface RideListView {

    /**
     * addOverdraftToPrice comes once per call, so a single value applies to every request in the
     * list.
     */
    fun onRideRequests(list: List<RideRequestEntity>, addOverdraftToPrice: Boolean)
    fun onEtherCount(size: Int)
    fun onEtherEmpty(resId: Int)
    fun onEtherNotEmpty()
    fun onFilterLoading()
    fun loadRequests(rideRequest: RideRequestEntity)
    fun onStateRefresh()
    fun updateOrdersDistances()
    fun openApplyTrip(trip: TripEntity)
    fun onDriverSettingsSettings()
    fun hideLoading()
    fun hideUpBtn()
    fun showUpBtn()
    fun onDriverState(state: DriverCabState)
    fun scrollRecyclerToTop()
    fun toTop()
    fun onIndicatorState()
    fun showMessage(message: String)
    fun upBtnClick()
    fun onSectorDisable()
    fun onSectorEnable()
    fun openOrder(rideRequest: RideRequestEntity, distance: Double?)
    fun onMagnetSimpleSettings()
    fun onMagnetSettings()
    fun onAutomatAndEtherFilterCount(automatFiltersCount: Int, etherFiltersCount: Int)

}
