package valvatra.mirandakotlin.ui.driversetting

class DriverFilterReset(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.localStorage.driverFilter = presenter.localStorage.driverFilter
            .copy(isEnable = false)
        presenter.appEvents.notifyListeners(FilterTimerStopper)
        presenter.view?.showFilterProgress(false)

        // With no filter loaded, nothing is shown. Otherwise the filter is redisplayed.
        presenter.filter?.let { presenter.view?.showFilterInfo(it) }
    }
}
