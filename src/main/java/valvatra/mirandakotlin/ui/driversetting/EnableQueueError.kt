/*
 * When enabling the queue fails, hides the progress, sets the send-queue control back to off and
 * shows a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class EnableQueueError(private val presenter: DriverSettingsPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.view?.showQueueProgress(false)
        presenter.view?.enabledSendQueue(false)
        presenter.view?.showNetworkError()
    }
}
