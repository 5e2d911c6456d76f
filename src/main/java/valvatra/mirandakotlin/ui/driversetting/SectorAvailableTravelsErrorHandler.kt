/*
 * Sector-count failure handler: a TimeoutException calls getSectorAvailableTravels again, with no
 * retry limit here; other errors hide the sector-count progress and show a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

import java.util.concurrent.TimeoutException

class SectorAvailableTravelsErrorHandler(private val presenter: DriverSettingsPresenter) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (it is TimeoutException) {
            presenter.getSectorAvailableTravels()
        } else {
            presenter.view?.showSectorCountProgress(false)
            presenter.view?.showNetworkError()
        }
    }
}
