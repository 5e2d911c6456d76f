/*
 * Shows the radius progress indicator; a null view makes this a no-op.
 */
package valvatra.mirandakotlin.ui.driversetting

class RadiusLoadProgressStarter(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
