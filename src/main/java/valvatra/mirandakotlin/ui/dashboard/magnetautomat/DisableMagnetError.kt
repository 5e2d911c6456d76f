/*
 * Failure handler for disabling the magnet: it only hides the magnet progress indicator and
 * ignores the error itself.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class DisableMagnetError(private val presenter: MagnetSimplePresenter)
    : (Throwable) -> kotlin.Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showMagnetProgress(false)
    }
}
