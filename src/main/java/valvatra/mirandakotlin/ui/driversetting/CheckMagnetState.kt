/*
 * Handles a received DriverCabState: an attached view shows it, then the presenter checks the send
 * queue.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.entities.DriverCabState

class CheckMagnetState(private val presenter: DriverSettingsPresenter) : Function1<DriverCabState, Unit> {
    override fun invoke(it: DriverCabState) {
        presenter.view?.showDriverState(it)
        // Runs even when no view is attached, because only the view call above is null-guarded.
        presenter.checkSendQueue()
    }
}
