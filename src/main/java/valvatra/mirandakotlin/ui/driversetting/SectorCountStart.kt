/*
 * Shows the sector count progress indicator when loading the count starts.
 */
package valvatra.mirandakotlin.ui.driversetting

class SectorCountStart(private val presenter: DriverSettingsPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view?.showSectorCountProgress(true)
    }
}
