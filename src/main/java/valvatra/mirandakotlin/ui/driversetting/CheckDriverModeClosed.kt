/*
 * Shows the closed-mode view with the received status and the locally stored hidden-mode flag;
 * nothing happens if no view is attached.
 */
package valvatra.mirandakotlin.ui.driversetting

class CheckDriverModeClosed(private val presenter: DriverSettingsPresenter) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        presenter.view?.showClosedMode(presenter.localStorage.isHiddenModeEnabled, status)
    }
}
