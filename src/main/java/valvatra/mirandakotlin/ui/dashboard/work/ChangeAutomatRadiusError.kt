/*
 * Error callback for an automat radius change: hides the radius progress, puts the radius of the
 * filter it was built with back on screen, and shows a network error.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.FilterOrder

internal class ChangeAutomatRadiusError(
    private val presenter: DashboardFragmentPresenter,
    private val filter: FilterOrder
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showRadiusProgress(false)
        presenter.view?.showAutomatRadius(filter.radius)
        presenter.view?.onError(R.string.network_error)
    }
}
