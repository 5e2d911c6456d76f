/*
 * Copies an ArrivalBonusesResponse into the bonus-settings ArrivalBonuses, passing each field
 * through unchanged. Unlike arrivalBonus it carries a per-kilometre rate, valuePerKm, in place of
 * a single value; bonusesEntity uses it for the arrival part.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.ArrivalBonusesResponse
import valvatra.mirandakotlin.core.entities.bonus.ArrivalBonuses

val arrivalBonusesEntity = object : Mapper<ArrivalBonusesResponse, ArrivalBonuses> {
    override fun invoke(arg: ArrivalBonusesResponse): ArrivalBonuses = with(arg) {
        ArrivalBonuses(
            isEnabled = isEnabled,
            queueType = queueType,
            minDistance = minDistance,
            maxDistance = maxDistance,
            baseValue = baseValue,
            valuePerKm = valuePerKm
        )
    }
}
