/*
 * Builds a TariffEntity from a TariffModel by copying id and both display names. isLocked is
 * always set to false, whatever the source holds.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity

internal object VehicleProductTariffsMapper : (TariffModel) -> TariffEntity {
    override fun invoke(model: TariffModel): TariffEntity =
            TariffEntity(id = model.id,
                    displayName = model.displayName,
                    isLocked = false,
                    locDisplayName = model.locDisplayName)
}
