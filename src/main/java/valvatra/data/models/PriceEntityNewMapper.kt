/*
 * Copies a PriceModel into a PriceEntity one field at a time, with no conversion, defaults or
 * rounding, so the matching fields in both types must keep the same types.
 */
package valvatra.data.models

import valvatra.data.models.utax.PriceModel
import valvatra.mirandakotlin.core.entities.requests.PriceEntity

internal object PriceEntityNewMapper :
    Function1<PriceModel, PriceEntity> {

    override fun invoke(source: PriceModel): PriceEntity {

        // Every field is copied by name, so a field added to PriceEntity must be set here or have
        // a default there, and a field added to PriceModel is dropped unless it is listed here.
        return PriceEntity(
            costValue = source.costValue,
            costStr = source.costStr,
            addedValue = source.addedValue,
            multi = source.multi,
            perKmStr = source.perKmStr,
            curIso = source.curIso,
            curStr = source.curStr,
            distance = source.distance,
            incityDistance = source.incityDistance,
            intercityDistance = source.intercityDistance,
            incityCostPerKm = source.incityCostPerKm,
            intercityCostPerKm = source.intercityCostPerKm,
            discountValue = source.discountValue
        )
    }
}
