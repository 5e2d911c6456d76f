/*
 * After the queue is enabled, hides progress; the toggle shows enabled exactly when the stored
 * queue is not muted.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterEnableQueueDone(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.view?.showQueueProgress(false)
    presenter.view?.enabledSendQueue(!presenter.localStorage.isSendingQueueMuted)
  }
}
