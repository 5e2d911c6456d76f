/*
 * Converts a BreakdownModel into a BreakdownEntity by copying type, display name, value, unit
 * quantity and unit cost one to one, with no defaults, checks or conversion.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.BreakdownModel
import valvatra.mirandakotlin.core.entities.bill.BreakdownEntity

object BreakdownEntityMapper : Mapper<BreakdownModel, BreakdownEntity> {
    override fun invoke(model: BreakdownModel): BreakdownEntity {
        return BreakdownEntity(
            type = model.type,
            displayName = model.displayName,
            value = model.value,
            unitQty = model.unitQty,
            unitCost = model.unitCost
        )
    }
}
