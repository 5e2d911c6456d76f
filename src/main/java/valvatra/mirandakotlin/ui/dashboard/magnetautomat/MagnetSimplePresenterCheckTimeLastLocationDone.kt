/*
 * Completes the last-location check: records the current epoch millis as lastMagnetEnabled, then
 * closes the view and hides progress.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterCheckTimeLastLocationDone(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.localStorage.lastMagnetEnabled = System.currentTimeMillis()
    presenter.view?.closeMagnetSimple()
    presenter.view?.showSimpleMagnetProgress(false)
  }
}
