/*
 * After the queue is enabled, hides the queue progress and shows sending to the queue as on.
 */
package valvatra.mirandakotlin.ui.driversetting

class EnableQueueDone(private val presenter: DriverSettingsPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showQueueProgress(false)
        presenter.view?.enabledSendQueue(true)
    }

}
