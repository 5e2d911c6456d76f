/*
 * Handles the route to the start point. It draws the polyline for trips with fewer than two
 * waypoints. For non-preorder trips it shows the distance and restarts route polling, otherwise it
 * cancels the start-route timer.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity

/**
 * Обработчик получения маршрута в начальную точку. Триггерит [TripPresenter.TripView.showRoutePolyline],
 * [TripPresenter.TripView.showDistanceToStart] и [TripPresenter.startGetRouteTimer]
 */
internal class GetRouteToStartSuccess internal constructor(private val trip: TripEntity,
                                                           private val presenter: TripPresenter) : (RoutingEntity) -> Unit {
    override fun invoke(routingEntity: RoutingEntity) {
        // geography is asserted non-null, so a trip without it throws here.
        if (trip.tripRequest.geography!!.waypoints.size < 2) {
            presenter.view?.showRoutePolyline(routingEntity.polyline)
        }
        // For example, status "arriving" with isPreorder false shows the distance, while a
        // preorder cancels the timer.
        if ((trip.status == "accepted" || trip.status == "arriving") && !trip.isPreorder) {
            presenter.view?.showDistanceToStart(routingEntity.distance)
            presenter.startGetRouteTimer()
        } else {
            presenter.startRouteTimer?.cancel()
        }
    }

}
