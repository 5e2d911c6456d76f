/*
 * Start callback for going online; tells the view to show its enabling progress.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class EnableOnlineProgressAction(
    private val presenter: DashboardFragmentPresenter,
) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.onProgressEnableOnline()
    }
}
