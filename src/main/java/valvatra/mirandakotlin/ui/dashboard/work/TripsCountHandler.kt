/*
 * Reports the trip list's size to the view together with the cab state read from the repository at
 * delivery time.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.requests.TripEntity

internal class TripsCountHandler(
    private val view: WorkView,
    private val presenter: DashboardFragmentPresenter,
) : (List<TripEntity>) -> Unit {
    override fun invoke(trips: List<TripEntity>) {
        view.onTripsCount(trips.size, presenter.driverCabRepo.getDriverCabState())
    }
}
