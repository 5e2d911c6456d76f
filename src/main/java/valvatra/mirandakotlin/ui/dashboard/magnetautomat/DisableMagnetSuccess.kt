/*
 * Success handler for disabling the magnet: it hides the progress indicator, then shows the magnet
 * as disabled on the view.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class DisableMagnetSuccess(private val presenter: MagnetSimplePresenter)
    : () -> kotlin.Unit {
    override fun invoke() {
        presenter.view?.showMagnetProgress(false)
        presenter.view?.enabledMagnet(false)
    }
}
