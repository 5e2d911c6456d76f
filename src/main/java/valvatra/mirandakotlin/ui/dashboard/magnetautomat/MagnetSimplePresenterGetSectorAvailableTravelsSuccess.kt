/*
 * On success, hides progress, shows only the checked templates from local storage, then shows the
 * travel count.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterGetSectorAvailableTravelsSuccess(private val presenter: MagnetSimplePresenter) : Function1<Int, Unit> {

  override fun invoke(travels: Int) {
    presenter.view?.showSectorCountProgress(false)
    presenter.view?.showTemplates(presenter.localStorage.templates.filter { it.checked })
    presenter.view?.showSectorTravels(travels)
  }
}
