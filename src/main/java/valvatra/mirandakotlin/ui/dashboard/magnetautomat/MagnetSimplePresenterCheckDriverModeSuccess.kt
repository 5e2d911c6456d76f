/*
 * Passes the received mode and the stored hidden-mode flag to the view's closed-mode display.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterCheckDriverModeSuccess(private val presenter: MagnetSimplePresenter) : Function1<Int, Unit> {

  override fun invoke(mode: Int) {
    presenter.view?.showClosedMode(presenter.localStorage.isHiddenModeEnabled, mode)
  }
}
