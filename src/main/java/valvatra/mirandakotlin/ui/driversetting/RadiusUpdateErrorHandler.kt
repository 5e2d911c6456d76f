/*
 * When a radius update fails, hides progress, shows the stored radiusList2 values again and
 * reports a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class RadiusUpdateErrorHandler(private val presenter: DriverSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.view?.showRadiusProgress(false)
        presenter.view?.onRadiusValues(presenter.localStorage.radiusList2)
        presenter.view?.showNetworkError()
    }
}
