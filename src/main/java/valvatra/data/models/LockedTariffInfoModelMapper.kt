/*
 * Builds tariff info from a tariff model by pairing the result of lockedTariffs with the CHECKED
 * filter state, so every result produced here is marked checked.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel

internal object LockedTariffInfoModelMapper : (TariffModel) -> TariffInfoModel {

    override fun invoke(model: TariffModel): TariffInfoModel {

        return TariffInfoModel(
            lockedTariffs(model),
            TariffFilterStateType.CHECKED
        )
    }
}
