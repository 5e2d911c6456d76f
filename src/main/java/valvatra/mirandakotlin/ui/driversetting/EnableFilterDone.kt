/*
 * Completion callback for switching the driver filter on. It hides the filter progress. It copies
 * the presenter's filter with enabled set and the new value and scope, then shows it. It saves a
 * DriverFilter and an enabled flag to both local storage and the state repository. Last, it
 * notifies app listeners of the state change, and it starts their filter timer when the stored
 * filter is enabled.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.DriverFilter

class EnableFilterDone(
    private val presenter: DriverSettingsPresenter,
    private val filterValue: String,
    private val scope: String?,
    private val filterEther: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showFilterProgress(false)
        // If filter is null, the safe call leaves it null, so showFilterInfo below is skipped.
        presenter.filter = presenter.filter?.copy(enabled = true,
            value = filterValue,
            scope = scope)
        presenter.filter?.let {
            presenter.view?.showFilterInfo(it)
        }
        // && binds tighter than ||, so this is true for scope "all", or for "custom" with
        // filterEther true; "custom" with filterEther false gives false.
        val isForAll = presenter.filterScope == "all" || presenter.filterScope == "custom" && filterEther
        presenter.localStorage.driverFilter = DriverFilter(isForAll, filterValue.toDouble(), scope ?: "")
        presenter.localStorage.driverState = presenter.localStorage.driverState.copy(isFilterEnable = true)
        presenter.stateRepo.updateDriverCabState(presenter.stateRepo.getDriverCabState().copy(isFilterEnable = true))
        presenter.appEvents.notifyListeners(EnableFilterNotifyStateChange)
        // Reads isEnable back from the DriverFilter just stored, so the timer start follows that
        // object.
        if (presenter.localStorage.driverFilter.isEnable) {
            presenter.appEvents.notifyListeners(EnableFilterStartTimer)
        }
    }
}
