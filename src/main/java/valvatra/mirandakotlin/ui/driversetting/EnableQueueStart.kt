/*
 * Shows the queue progress indicator when enabling the queue begins.
 */
package valvatra.mirandakotlin.ui.driversetting

class EnableQueueStart(private val presenter: DriverSettingsPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showQueueProgress(true)
    }
}
