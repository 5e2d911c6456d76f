/*
 * Pushes each cab state to the view and copies its simple-mode flag into the presenter's shared
 * field, but only while that field is still null, so a later state never overwrites it here.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.DriverCabState

internal class DriverCabStateHandler(
    private val view: WorkView,
) : (DriverCabState) -> Unit {
    override fun invoke(state: DriverCabState) {
        view.onDriverCabState(state)
        if (DashboardFragmentPresenter.simpleMode == null)
            DashboardFragmentPresenter.simpleMode = state.automatSimpleMode
    }
}
