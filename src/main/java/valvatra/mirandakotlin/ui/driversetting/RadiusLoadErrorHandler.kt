/*
 * Radius-load failure handler: a TimeoutException calls loadRadiusValues again; other errors hide
 * radius progress, show a network error and reset isLoadRadius, as RadiusValuesHandler does on
 * success.
 */
package valvatra.mirandakotlin.ui.driversetting

import java.util.concurrent.TimeoutException

class RadiusLoadErrorHandler(private val presenter: DriverSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it is TimeoutException) {
            presenter.loadRadiusValues()
        } else {
            presenter.view?.showRadiusProgress(false)
            presenter.view?.showNetworkError()
            presenter.isLoadRadius = false
        }
    }
}
