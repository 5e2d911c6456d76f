package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.ui.bases.BasePresenter

/**
 * Настраивает обработчик получения маршрута в начальную точку [GetRouteToStartSuccess]
 */
internal class GetRouteToStartObserver internal constructor(private val trip: TripEntity,
                                                            private val presenter: TripPresenter) : (BasePresenter.SingleObserverBuilder<RoutingEntity>) -> Unit {
    /**
     * Builder callback that sets GetRouteToStartSuccess, bound to this trip and presenter, as the
     * success handler of a single-result routing observer.
     */
    override fun invoke(builder: BasePresenter.SingleObserverBuilder<RoutingEntity>) {
        // This callback sets only onSuccess and registers no error handler.
        builder.onSuccess(GetRouteToStartSuccess(trip, presenter))
    }

}
