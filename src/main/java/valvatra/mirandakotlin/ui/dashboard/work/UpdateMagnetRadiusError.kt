/*
 * Error callback for a magnet radius update: hides progress, re-shows the radius list as stored,
 * and shows a network error.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.R

internal class UpdateMagnetRadiusError(
    private val presenter: DashboardFragmentPresenter,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showRadiusProgress(false)
        presenter.view?.showMagnetRadiusList(presenter.localStorage.radiusList2)
        presenter.view?.onError(R.string.network_error)
    }
}
