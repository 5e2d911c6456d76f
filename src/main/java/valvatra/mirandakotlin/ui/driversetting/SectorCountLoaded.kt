/*
 * When the sector count arrives, hides its progress, shows only the checked stored templates, then
 * shows the count.
 */
package valvatra.mirandakotlin.ui.driversetting

class SectorCountLoaded(private val presenter: DriverSettingsPresenter) :  Function1<Int, Unit> {
    override fun invoke(count: Int) {
        presenter.view?.showSectorCountProgress(false)
        // Keeps the templates whose checked flag is true; if none are checked, the view gets an
        // empty list.
        presenter.view?.showTemplates(presenter.localStorage.templates.filter { it.checked })
        presenter.view?.showSectorTravels(count)
    }
}
