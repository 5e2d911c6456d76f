/*
 * Shows a fetched cab state, then triggers the presenter's send-queue check.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import valvatra.mirandakotlin.core.entities.DriverCabState

class MagnetSimplePresenterCheckMagnetSuccess(private val presenter: MagnetSimplePresenter) : Function1<DriverCabState, Unit> {

  override fun invoke(state: DriverCabState) {
    presenter.view?.showDriverState(state)
    // The enable button is configured only when the stored flag is 1; a missing key reads as 0.
    if (presenter.sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
      presenter.view?.configMagnetEnableButton(state)
    }
    // Throws if skill or ratingUpdate is null; if either is blocked, the magnet toggle is not
    // updated.
    if (!presenter.localStorage.skill!!.isBlocked && !presenter.localStorage.ratingUpdate!!.isBlocked)
      presenter.view?.enabledMagnet(state.isSendingActive)
    presenter.checkSendQueue()
  }
}
