/*
 * After the queue is disabled, hides the queue progress and shows sending to the queue as off.
 */
package valvatra.mirandakotlin.ui.driversetting

class DisableQueueDone(private val presenter: DriverSettingsPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showQueueProgress(false)
        presenter.view?.enabledSendQueue(false)
    }
}
