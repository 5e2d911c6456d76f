/*
 * Shows sector count progress when the travel count request starts.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

class MagnetSimplePresenterGetSectorAvailableTravelsStart(private val presenter: MagnetSimplePresenter) : Function0<Unit> {

  override fun invoke() {
    presenter.view?.showSectorCountProgress(true)
  }
}
