/*
 * On a failed queue disable, hides progress, restores the toggle from the stored muted flag and
 * shows the network error.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterDisableQueueError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    presenter.view?.showQueueProgress(false)
    presenter.view?.enabledSendQueue(!presenter.localStorage.isSendingQueueMuted)
    presenter.view?.showNetworkError()
  }
}
