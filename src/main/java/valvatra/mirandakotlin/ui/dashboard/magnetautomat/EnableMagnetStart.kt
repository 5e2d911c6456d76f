/*
 * Start handler for enabling the magnet: it shows the magnet progress indicator if a view is
 * attached.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class EnableMagnetStart(private val presenter: MagnetSimplePresenter)
    : () -> kotlin.Unit {
    override fun invoke() {
        presenter.view?.showMagnetProgress(true)
    }
}
