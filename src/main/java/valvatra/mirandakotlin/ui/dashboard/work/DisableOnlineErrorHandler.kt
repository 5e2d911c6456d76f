/*
 * Error callback for turning online mode off: it refreshes the view with the repository's cab
 * state, then settles the local online status by error type.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.mirandakotlin.R

internal class DisableOnlineErrorHandler(
    private val presenter: DashboardFragmentPresenter,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.onDriverCabState(presenter.driverCabRepo.getDriverCabState())
        // Disabling failed, so the driver is still online unless the server says otherwise
        presenter.setLocalDriverOnlineStatus(true)
        // Network failures only show the internet dialog; any other non-HTTP error casts to null
        // and matches no branch.
        if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException)
            presenter.view?.onErrorDialog(R.string.internet_error)
        else {
            when ((it as? HttpBodyProposalExeption)?.body?.code) {
                "online_already_disabled" -> {
                    // The server reports online mode as already off, so this overrides the earlier
                    // true.
                    presenter.setLocalDriverOnlineStatus(false)
                }
            }
        }
    }
}
