/*
 * Shows the filter progress indicator when enabling the filter starts.
 */
package valvatra.mirandakotlin.ui.driversetting

class EnableFilterStart(private val presenter: DriverSettingsPresenter,
) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showFilterProgress(true)
    }
}
