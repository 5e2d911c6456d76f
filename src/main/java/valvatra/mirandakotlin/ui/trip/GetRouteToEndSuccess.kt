package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity

/**
 * Функция записывает время последнего получения маршрута, сохраняет [RoutingEntity]
 * до конечной точки; если поездка идет или на паузе, показывает дистанцию до конца и
 * перезапускает таймер, иначе останавливает таймер маршрута до конца
 */
internal class GetRouteToEndSuccess internal constructor(private val presenter: TripPresenter,
                                                         private val trip: TripEntity) : (RoutingEntity) -> Unit {
    override fun invoke(routingEntity: RoutingEntity) {
        // Set before the status check, so the time is recorded even when the timer is cancelled.
        presenter.lastGetEndRouteTime = System.currentTimeMillis()
        presenter.endRoutEntity = routingEntity
        if (trip.status == "in_progress" || trip.status == "paused") {
            presenter.view?.showDistanceToEnd(routingEntity.distance)
            // Arrival time is shown only while in_progress; paused shows the distance alone.
            if (trip.status == "in_progress") {
                // duration is scaled by 1000, e.g. 90 is passed as 90000.
                presenter.view?.showArriveToEndTime(routingEntity.duration * 1000)
            }
            presenter.startGetRouteTimer()
        } else {
            presenter.endRouteTimer?.cancel()
        }
    }
}
