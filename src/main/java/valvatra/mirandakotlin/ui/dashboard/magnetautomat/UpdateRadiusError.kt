/*
 * Failure handler for changing the radius: it hides progress and redraws the view from the stored
 * list, which this path leaves unchanged. It then reports a network error.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class UpdateRadiusError(private val presenter: MagnetSimplePresenter)
    : (Throwable) -> kotlin.Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showRadiusProgress(false)
        presenter.view?.onRadiusValues(presenter.localStorage.radiusList2)
        presenter.view?.showNetworkError()
    }
}
