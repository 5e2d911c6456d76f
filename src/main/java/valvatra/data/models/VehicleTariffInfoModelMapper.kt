/*
 * Wraps a tariff for filtering: vehicleProductTariffs first turns the TariffModel into a
 * TariffEntity, and every result starts in the UNCHECKED filter state.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel

internal object VehicleTariffInfoModelMapper : (TariffModel) -> TariffInfoModel {
    override fun invoke(model: TariffModel): TariffInfoModel =
            TariffInfoModel(
                    tariffEntity = vehicleProductTariffs(model),
                    filterState = TariffFilterStateType.UNCHECKED
            )
}
