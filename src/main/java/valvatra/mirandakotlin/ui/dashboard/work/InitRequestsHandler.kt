/*
 * When requests are loaded, ignores the list itself and asks the presenter to recompute the
 * filtered request count.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity

internal class InitRequestsHandler(
    private val presenter: DashboardFragmentPresenter,
) : (List<RideRequestEntity>) -> Unit {
    override fun invoke(requests: List<RideRequestEntity>) {
        presenter.getFilteredRequestsSize()
    }
}
