/*
 * Error callback for the auto-call request. It maps known error codes carried in an
 * HttpBodyProposalExeption body to specific toasts. Any other failure is reported as an internet
 * error on the presenter's view.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.mirandakotlin.R

/**
 * Обработчик ошибки автозвона
 */
internal class AutoCallError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is HttpBodyProposalExeption) {
            val exeption = throwable
            // Unrecognised codes fall through to showInternetError, which receives the code
            // itself.
            when (exeption.body.code) {
                "manual_call_limit_exceeded" -> presenter.view?.showToast(R.string.limit_call)
                "manual_call_is_not_enabled" -> presenter.view?.showToast(R.string.manual_call)
                "manual_call_throttle" -> presenter.view?.showToast(R.string.limit_time_call)
                else -> presenter.view?.showInternetError(throwable.body.code)
            }
        } else {
            presenter.view?.showInternetError()
        }
    }
}
