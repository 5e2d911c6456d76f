/*
 * Treats a failed skill-group load like a finished one: the throwable is ignored and the view is
 * still told loading ended.
 */
package valvatra.mirandakotlin.ui.driversetting

class CheckTurnSkillError(private val presenter: DriverSettingsPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.view?.onSkillGroupLoaded()
    }
}
