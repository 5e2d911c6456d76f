/*
 * Copies an ArrivalBonusResponse into the core ArrivalBonus one field at a time. The enabled flag,
 * the minimum and maximum distance, value, baseValue and queue type all pass through unchanged.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ArrivalBonus
import valvatra.mirandakotlin.core.entities.ArrivalBonusResponse

val arrivalBonus = object : Mapper<ArrivalBonusResponse, ArrivalBonus> {
    override fun invoke(arg: ArrivalBonusResponse): ArrivalBonus {
        return ArrivalBonus(
            isEnabled = arg.isEnabled,
            minDistance = arg.minDistance,
            maxDistance = arg.maxDistance,
            value = arg.value,
            baseValue = arg.baseValue,
            queueType = arg.queueType
        )
    }
}
