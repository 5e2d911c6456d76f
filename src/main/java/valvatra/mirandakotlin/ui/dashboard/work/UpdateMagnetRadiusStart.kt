/*
 * Start callback for a magnet radius update; shows the radius progress indicator.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class UpdateMagnetRadiusStart(
    private val presenter: DashboardFragmentPresenter,
) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.showRadiusProgress(true)
    }
}
