/*
 * Ignores the given throwable and asks an attached view to show a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class CheckDriverModeError(private val presenter: DriverSettingsPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.view?.showNetworkError()
    }

}
