/*
 * Callbacks the compensation trips presenter drives: indicators, the trip list, request outcome as
 * a string resource id, errors and closing.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel

interface CompensationTripsView {
    fun showError()
    fun showPreload(show: Boolean)
    fun showLoading(show: Boolean)
    fun showTrips(compensations: List<CompensationTripModel>)
    fun onRequestSuccessful()
    fun onRequestFailed(messageRes: Int)
    fun closeScreen()
    fun showCommentExpiredError()
}
