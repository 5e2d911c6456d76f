/*
 * When disabling the queue fails, hides the progress, puts the send-queue control back on and
 * shows a network error.
 */
package valvatra.mirandakotlin.ui.driversetting

class DisableQueueError(private val presenter: DriverSettingsPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.view?.showQueueProgress(false)
        // True because the disable did not take effect, unlike DisableQueueDone, which passes
        // false.
        presenter.view?.enabledSendQueue(true)
        presenter.view?.showNetworkError()
    }

}
