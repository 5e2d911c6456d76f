/*
 * Wires a cab state observer: each state goes to the handler that updates the view, and every
 * error goes to the no-op handler.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.ui.bases.BasePresenter

internal class DriverCabStateObserver(
    private val view: WorkView,
) : (BasePresenter.ObserverBuilder<DriverCabState>) -> Unit {
    override fun invoke(builder: BasePresenter.ObserverBuilder<DriverCabState>) {
        builder.onNext(DriverCabStateHandler(view))
        builder.onError(DriverCabStateIgnoreError)
    }
}
