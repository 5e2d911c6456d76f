package valvatra.mirandakotlin.ui.driversetting

class DriverFilterReset(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.localStorage.driverFilter = presenter.localStorage.driverFilter
            .copy(isEnable = false)
        presenter.appEvents.notifyListeners(FilterTimerStopper)
        presenter.view?.showFilterProgress(false)

        // With no filter loaded, it stays null and nothing is shown. Otherwise the sector flag is
        // cleared and the filter is redisplayed.
        presenter.filter = presenter.filter?.copy(isDriverRadiusSector = false)
        presenter.filter?.let { presenter.view?.showFilterInfo(it) }
    }
}
