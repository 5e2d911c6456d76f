/*
 * Error handler for the last-location check; it always hides progress first, then reacts by
 * exception type.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import valvatra.data.exeption.HttpBodyProposalExeption

class MagnetSimplePresenterCheckTimeLastLocationError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    presenter.view?.showSimpleMagnetProgress(false)
    // Connection, timeout and unknown-host failures show the network error.
    if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is UnknownHostException) {
      presenter.view?.showNetworkError()
    } else if (throwable is HttpBodyProposalExeption) {
      presenter.checkForAllowedFilters(throwable.body.code)
    }
  }
}
