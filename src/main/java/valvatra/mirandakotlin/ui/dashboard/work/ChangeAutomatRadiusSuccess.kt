/*
 * Success callback for an automat radius change: it saves the returned filter as the stored
 * automat filter, then hides progress and shows its radius.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.FilterOrder

internal class ChangeAutomatRadiusSuccess(
    private val presenter: DashboardFragmentPresenter,
) : (FilterOrder) -> Unit {
    override fun invoke(it: FilterOrder) {
        presenter.localStorage.simpleAutomatFilter = it
        presenter.view?.showRadiusProgress(false)
        presenter.view?.showFilterRadius(it, true)
    }
}
