/*
 * Saves the fetched skill groups to local storage and then re-runs the presenter's init, so the
 * groups are already stored when init starts.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import valvatra.mirandakotlin.core.SkillGroup

class MagnetSimplePresenterCheckTurnSkillSuccess(private val presenter: MagnetSimplePresenter) : Function1<List<SkillGroup>, Unit> {

  override fun invoke(skillGroups: List<SkillGroup>) {
    presenter.localStorage.skillGroups = skillGroups
    presenter.init()
  }
}
