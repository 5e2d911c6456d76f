/*
 * Shows the simple-magnet progress indicator when the last-location check starts.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterCheckTimeLastLocationShowProgress(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.view?.showSimpleMagnetProgress(true)
  }
}
