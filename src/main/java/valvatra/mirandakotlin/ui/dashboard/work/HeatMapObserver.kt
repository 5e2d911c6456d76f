package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.ui.bases.BasePresenter

/**
 * All three callbacks are no-ops, so heat map results never touch the view.
 */
internal object HeatMapObserver : (BasePresenter.ObserverBuilder<Unit>) -> Unit {
    override fun invoke(execute: BasePresenter.ObserverBuilder<Unit>) {
        execute.onError(HeatMapIgnoreError)
        execute.onComplete(HeatMapComplete)
        execute.onNext(HeatMapNext)
    }
}
