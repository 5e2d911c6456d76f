/*
 * When home is true, shows only the checked templates as sectors; when false, calls hideHomeKring
 * on the view.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal class HomeStatusHandler(
    private val presenter: DashboardFragmentPresenter,
) : (Boolean) -> Unit {
    override fun invoke(home: Boolean) {
        if (home)
            presenter.view?.showSectors(presenter.localStorage.templates.filter { it.checked })
        else
            presenter.view?.hideHomeKring()
    }
}
