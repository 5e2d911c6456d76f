/*
 * On a failed filter enable, hides the progress, shows the presenter's filter again unchanged if
 * there is one, and shows a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class EnableFilterError(private val presenter: DriverSettingsPresenter,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.view?.showFilterProgress(false)
        presenter.filter?.let {
            presenter.view?.showFilterInfo(it)
        }
        presenter.view?.showNetworkError()
    }
}
