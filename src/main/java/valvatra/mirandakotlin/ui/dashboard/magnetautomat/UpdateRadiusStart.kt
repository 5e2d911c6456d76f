/*
 * Start handler for changing the radius: it shows the radius progress indicator if a view is
 * attached.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class UpdateRadiusStart(private val presenter: MagnetSimplePresenter)
    : () -> kotlin.Unit {
    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
