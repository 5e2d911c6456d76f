/*
 * Error callback for turning online mode on: it refreshes the view with the repository's cab
 * state, marks the driver offline, then picks a message by cause. Server errors are matched by
 * their body code, network failures get an internet dialog, and anything else is shown as the
 * exception's text.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.mirandakotlin.R

internal class EnableOnlineErrorHandler(
    private val presenter: DashboardFragmentPresenter,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.onDriverCabState(presenter.driverCabRepo.getDriverCabState())
        // Offline is the default after any failure; only the already-enabled branch below sets the
        // status back to online.
        presenter.setLocalDriverOnlineStatus(false)
        if (it is HttpBodyProposalExeption)
            // The sending-already-enabled and skill-blocked codes show nothing and leave the
            // driver offline.
            when (it.body.code) {
                "sending_already_enabled" -> {
                }
                "sending_blocked" -> {
                    presenter.view?.onError(R.string.account_time_block)
                }
                "online_already_enabled" -> {
                    presenter.view?.onEnableOnline()
                    presenter.setLocalDriverOnlineStatus(true)
                }
                "driver_skill_blocked" -> {
                }
                "request_not_available" -> {
                    presenter.view?.onError(R.string.request_not_available)
                }
                "account_is_blocked" -> {
                    presenter.view?.onError(R.string.account_is_blocked_start_work)
                }
                "not_enough_balance" -> {
                    presenter.view?.onErrorDialog(R.string.not_enough_balance_work)
                }
                "driver_rating_blocked" -> {
                    // The message is the stored rating-block text run through the translate
                    // manager under that same key.
                    presenter.view?.onError(presenter.translateManager.translate(presenter.sharedPref.getString("driver_rating_blocked_text") ?: "", "driver_rating_blocked_text"))
                }
                "queued_request_exists" -> {
                    presenter.view?.onError(R.string.queued_request_exists)
                }
                "fake_gps_blocked" -> {
                    presenter.view?.onGpsBlock()
                }
                else -> {
                    // A code not listed above is shown to the driver as the raw code string.
                    presenter.view?.onError(it.body.code)
                }
            }
        else if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException)
            presenter.view?.onErrorDialog(R.string.internet_error)
        else
            presenter.view?.onError(it.toString())
    }
}
