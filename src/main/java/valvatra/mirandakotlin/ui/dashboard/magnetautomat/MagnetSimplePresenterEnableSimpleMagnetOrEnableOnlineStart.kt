/*
 * Shows the simple-magnet progress when enabling simple magnet or online mode begins.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterEnableSimpleMagnetOrEnableOnlineStart(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.view?.showSimpleMagnetProgress(true)
  }
}
