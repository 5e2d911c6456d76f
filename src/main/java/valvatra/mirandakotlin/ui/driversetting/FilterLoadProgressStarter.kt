/*
 * Shows the filter progress indicator; while the presenter has no view, this does nothing.
 */
package valvatra.mirandakotlin.ui.driversetting

class FilterLoadProgressStarter(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showFilterProgress(true)
    }
}
