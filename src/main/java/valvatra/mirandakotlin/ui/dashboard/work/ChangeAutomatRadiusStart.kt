/*
 * Start callback for an automat radius change; turns the radius progress indicator on.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class ChangeAutomatRadiusStart(
    private val presenter: DashboardFragmentPresenter,
) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
