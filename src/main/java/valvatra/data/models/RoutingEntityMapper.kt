/*
 * Turns a DistanceModel into a RoutingEntity from the first route only; an empty route list yields
 * a RoutingEntity with distance 0.
 */
package valvatra.data.models

import valvatra.data.models.utax.DistanceModel
import valvatra.data.models.utax.RoutesModel
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity

internal object RoutingEntityMapper : Function1<DistanceModel, RoutingEntity> {

    override fun invoke(response: DistanceModel): RoutingEntity {
        return if (response.routes.isEmpty()) {
            RoutingEntity(
                0
            )
        } else {
            // Distance is converted to Int and duration to Long; the cast throws if the first
            // route is not a RoutesModel.
            RoutingEntity(
                ((response.routes.first() as RoutesModel).distance).toInt(),
                ((response.routes.first() as RoutesModel).duration).toLong(),
                (response.routes.first() as RoutesModel).polyline
            )
        }
    }

}
