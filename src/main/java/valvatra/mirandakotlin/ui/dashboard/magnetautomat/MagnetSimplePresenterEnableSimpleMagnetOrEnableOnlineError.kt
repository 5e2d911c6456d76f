/*
 * On a failure to enable simple magnet or online mode, only hides progress; no error is shown.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterEnableSimpleMagnetOrEnableOnlineError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    presenter.view?.showSimpleMagnetProgress(false)
  }
}
