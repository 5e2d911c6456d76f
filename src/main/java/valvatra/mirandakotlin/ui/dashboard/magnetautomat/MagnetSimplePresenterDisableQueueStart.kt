/*
 * Shows queue progress when a queue disable request starts.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterDisableQueueStart(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.view?.showQueueProgress(true)
  }
}
