/*
 * Copies an ArrivalBonusModel into the bill-level ArrivalBonusEntity, with amount, distance and
 * bonus distance unchanged; billEntity uses it for a bill's optional arrival bonus.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.ArrivalBonusModel
import valvatra.mirandakotlin.core.entities.bill.ArrivalBonusEntity

val arrivalBonusEntity = object : Mapper<ArrivalBonusModel, ArrivalBonusEntity> {
    override fun invoke(arg: ArrivalBonusModel): ArrivalBonusEntity {
        return ArrivalBonusEntity(
                amount = arg.amount,
                distance = arg.distance,
                bonusDistance = arg.bonusDistance
        )
    }
}
