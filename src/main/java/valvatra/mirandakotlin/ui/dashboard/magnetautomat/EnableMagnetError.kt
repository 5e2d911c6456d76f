/*
 * Failure handler for enabling the magnet: it always hides the progress indicator, then acts by
 * error type. Connection, timeout and unknown-host failures show a network error, and other
 * throwables are dropped silently.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import valvatra.data.exeption.HttpBodyProposalExeption

internal class EnableMagnetError(private val presenter: MagnetSimplePresenter)
    : (Throwable) -> kotlin.Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showMagnetProgress(false)
        if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException) {
            presenter.view?.showNetworkError()
        } else if (it is HttpBodyProposalExeption) {
            // An HTTP body error hands its code to the presenter, which decides what that code
            // means for the allowed filters.
            presenter.checkForAllowedFilters(it.body.code)
        }
    }
}
