/*
 * When the skill check fails, re-runs the presenter's init and ignores the throwable.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterCheckTurnSkillError(private val presenter: MagnetSimplePresenter) : Function1<Throwable, Unit> {

  override fun invoke(throwable: Throwable) {
    presenter.init()
  }
}
