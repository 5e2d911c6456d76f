/*
 * Registers no-op error, completion and item callbacks for the heat map stream, so none of its
 * events reaches the view.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.ui.bases.BasePresenter

internal object HeatMapObserver : (BasePresenter.ObserverBuilder<Unit>) -> Unit {
    override fun invoke(builder: BasePresenter.ObserverBuilder<Unit>) {
        builder.onError(HeatMapIgnoreError)
        builder.onComplete(HeatMapComplete)
        builder.onNext(HeatMapNext)
    }
}
