/*
 * After going online succeeds, it updates the view, then has the presenter check the simple
 * automat state.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class EnableOnlineSuccessAction(
    private val presenter: DashboardFragmentPresenter,
) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.onEnableOnline()
        presenter.checkSimpleAutomatState()
    }
}
