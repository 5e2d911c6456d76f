/*
 * Shows the filtered request count only when the driver is online or the show-offline setting
 * equals 1; offline with the setting at 0 leaves the view unchanged.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity

internal class FilteredRequestsSizeHandler(
    private val presenter: DashboardFragmentPresenter,
) : (List<RideRequestEntity>) -> Unit {
    override fun invoke(it: List<RideRequestEntity>) {
        if (presenter.driverCabRepo.getDriverCabState().isOnline || presenter.sharedPref.getInteger("driver_app_show_ether_offline") == 1) {
            presenter.view?.onEtherCount(it.size)
        }
    }
}
