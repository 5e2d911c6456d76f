/*
 * Builds a RoutingTableEntity from the first entry of distances only; an empty distances list
 * makes first() throw NoSuchElementException.
 */
package valvatra.data.models

import valvatra.data.models.utax.RoutingTableModel
import valvatra.mirandakotlin.core.entities.routing.RoutingTableEntity

internal object RoutingTableEntityMapper : Function1<RoutingTableModel, RoutingTableEntity> {

    override fun invoke(model: RoutingTableModel): RoutingTableEntity {
        return RoutingTableEntity(model.distances.first())
    }
}
