/*
 * Action that tells the view, if one is attached, to pause online mode.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class PauseOnlineAction(
    private val presenter: DashboardFragmentPresenter,
) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.pauseOnline()
    }
}
