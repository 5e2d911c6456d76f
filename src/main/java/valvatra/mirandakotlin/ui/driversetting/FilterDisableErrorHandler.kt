/*
 * On a failed filter disable, hides progress, redisplays the loaded filter if one exists, then
 * reports a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class FilterDisableErrorHandler(private val presenter: DriverSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.view?.showFilterProgress(false)
        presenter.filter?.let { presenter.view?.showFilterInfo(it) }
        presenter.view?.showNetworkError()
    }
}
