/*
 * Start handler for loading radius values: it shows the radius progress indicator if a view is
 * attached.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class LoadRadiusValuesStart(private val presenter: MagnetSimplePresenter)
    : () -> kotlin.Unit {
    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
