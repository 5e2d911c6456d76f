/*
 * Shows the queue progress indicator when disabling the queue begins.
 */
package valvatra.mirandakotlin.ui.driversetting

class DisableQueueStart(private val presenter: DriverSettingsPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showQueueProgress(true)
    }
}
