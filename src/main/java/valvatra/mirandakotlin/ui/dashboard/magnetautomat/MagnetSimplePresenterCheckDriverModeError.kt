/*
 * Handles a failed driver mode check by showing the network error, whatever the throwable is.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterCheckDriverModeError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    presenter.view?.showNetworkError()
  }
}
