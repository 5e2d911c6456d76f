/*
 * Builds BonusesParams from a BonusParamResponse, mapping each item of the nested extra bonus list
 * through extraBonusEntity and the arrival bonus section through arrivalBonusesEntity.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.BonusParamResponse
import valvatra.mirandakotlin.core.entities.bonus.BonusesParams

val bonusesEntity = object : Mapper<BonusParamResponse, BonusesParams> {
    override fun invoke(arg: BonusParamResponse): BonusesParams {
        return BonusesParams(
            extraBonuses = extraBonusEntity.asListMapper()(arg.extraBonus.items),
            arrivalBonus = arrivalBonusesEntity(arg.arrivalBonusResponse)
        )
    }
}
