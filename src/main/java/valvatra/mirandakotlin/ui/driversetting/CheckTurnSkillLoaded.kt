/*
 * Saves the loaded skill groups to local storage, then tells an attached view that loading has
 * finished.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.SkillGroup

class CheckTurnSkillLoaded(private val presenter: DriverSettingsPresenter) : Function1<List<SkillGroup>, Unit> {
    override fun invoke(it: List<SkillGroup>) {
        // Stored before the view is told, so the groups are already in storage when
        // onSkillGroupLoaded runs.
        presenter.localStorage.skillGroups = it
        presenter.view?.onSkillGroupLoaded()
    }
}
