/*
 * Converts a geography model into a request-side geography entity, passing the waypoint list
 * through waypointEntityMapperNew's list mapper.
 */
package valvatra.data.models

import valvatra.data.models.utax.GeographyModel
import valvatra.mirandakotlin.core.entities.requests.GeographyEntity

internal object GeographyEntityMapper : (GeographyModel) -> GeographyEntity {

    override fun invoke(model: GeographyModel): GeographyEntity {
        // The arguments are positional, so their order must match the GeographyEntity constructor.
        return GeographyEntity(
            model.startComment,
            model.distToStart,
            model.routeDist,
            model.routeTime,
            waypointEntityMapperNew.asListMapper()(model.waypoints),
            model.startCellId,
            model.endCellId
        )
    }
}
