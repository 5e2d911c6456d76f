/*
 * On a tariff-load failure, only shows a network error and hides no progress.
 */
package valvatra.mirandakotlin.ui.driversetting

class TariffsLoadErrorHandler(private val presenter: DriverSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.view?.showNetworkError()
    }
}
