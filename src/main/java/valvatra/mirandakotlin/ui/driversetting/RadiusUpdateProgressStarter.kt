/*
 * Shows the radius progress indicator, the same call RadiusLoadProgressStarter makes.
 */
package valvatra.mirandakotlin.ui.driversetting

class RadiusUpdateProgressStarter(private val presenter: DriverSettingsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
