/*
 * Success handler for enabling the magnet: it hides progress, marks the magnet enabled, then asks
 * the presenter to check its send queue.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

internal class EnableMagnetSuccess(private val presenter: MagnetSimplePresenter)
    : () -> kotlin.Unit {
    override fun invoke() {
        presenter.view?.showMagnetProgress(false)
        presenter.view?.enabledMagnet(true)
        presenter.checkSendQueue()
    }
}
