/*
 * Converts a WaypointModel into a WaypointEntity, copying coordinates, type and ord unchanged. A
 * missing name becomes an empty string, so the entity's name is never null.
 */
package valvatra.data.models

import valvatra.data.models.utax.WaypointModel
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

internal object WaypointEntityMapperNew : (WaypointModel) -> WaypointEntity {
    override fun invoke(model: WaypointModel): WaypointEntity =
            WaypointEntity(
                    name = model.name ?: "",
                    lat = model.lat,
                    lng = model.lng,
                    type = model.type,
                    ord = model.ord
            )
}
