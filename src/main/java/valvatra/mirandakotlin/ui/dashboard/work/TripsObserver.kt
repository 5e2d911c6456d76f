/*
 * Wires a trip list observer: each list is counted by a trip count handler built with the same
 * view and presenter, and every error is silently ignored.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.ui.bases.BasePresenter

internal class TripsObserver(
    private val view: WorkView,
    private val presenter: DashboardFragmentPresenter,
) : (BasePresenter.ObserverBuilder<List<TripEntity>>) -> Unit {
    override fun invoke(builder: BasePresenter.ObserverBuilder<List<TripEntity>>) {
        builder.onNext(TripsCountHandler(view, presenter))
        builder.onError(TripsIgnoreError)
    }
}
