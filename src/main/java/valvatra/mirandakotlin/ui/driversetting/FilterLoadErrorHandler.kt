/*
 * Filter-load failure handler: a TimeoutException calls loadFilter again, with no retry limit
 * here; other errors hide progress and show a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

import java.util.concurrent.TimeoutException

class FilterLoadErrorHandler(private val presenter: DriverSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it is TimeoutException) {
            presenter.loadFilter()
        } else {
            presenter.view?.showFilterProgress(false)
            presenter.view?.showNetworkError()
        }
    }
}
