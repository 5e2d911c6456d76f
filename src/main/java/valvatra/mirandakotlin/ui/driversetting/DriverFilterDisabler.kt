/*
 * Turns the driver filter off: shows progress, sets isFilterEnable false in both stored driver
 * state and repository cab state, then notifies listeners that driver state changed.
 */
package valvatra.mirandakotlin.ui.driversetting

class DriverFilterDisabler(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showFilterProgress(true)

        presenter.localStorage.driverState = presenter.localStorage.driverState
                    .copy(isFilterEnable = false)

        presenter.stateRepo.updateDriverCabState(
            presenter.stateRepo.getDriverCabState()
                .copy(isFilterEnable = false)
        )

        presenter.appEvents.notifyListeners(DriverStateChangeNotifier)
    }
}
