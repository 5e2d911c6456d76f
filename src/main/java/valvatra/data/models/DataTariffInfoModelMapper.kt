/*
 * Wraps a tariff model, converted by DataTariffsMapper, in a TariffInfoModel whose filter state is
 * always CHECKED, whatever the model holds.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel

internal object DataTariffInfoModelMapper : (TariffModel) -> TariffInfoModel {

    override fun invoke(tariffModel: TariffModel) = with(tariffModel) {

        val tariff = DataTariffsMapper(this)
        val tariffState = TariffFilterStateType.CHECKED

        TariffInfoModel(tariff, tariffState)
    }
}
