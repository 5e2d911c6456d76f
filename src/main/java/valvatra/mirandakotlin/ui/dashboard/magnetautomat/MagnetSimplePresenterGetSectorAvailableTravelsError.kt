/*
 * Error handler for the sector travel count request.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import java.util.concurrent.TimeoutException

class MagnetSimplePresenterGetSectorAvailableTravelsError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    // Timeouts retry the request with progress still shown; any other error hides progress and
    // shows the network error.
    if (throwable is TimeoutException) {
      presenter.getSectorAvailableTravels()
    } else {
      presenter.view?.showSectorCountProgress(false)
      presenter.view?.showNetworkError()
    }
  }
}
