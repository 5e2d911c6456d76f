/*
 * Once simple magnet or online mode is enabled, chains into the last-location check.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterEnableSimpleMagnetOrEnableOnlineDone(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.checkTimeLastLocation()
  }
}
