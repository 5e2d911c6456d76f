/*
 * Converts a tariff model into a TariffEntity, copying id, displayName and locDisplayName and
 * passing a constant true as the third argument.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity

internal object LockedTariffsMapper : (TariffModel) -> TariffEntity {

    override fun invoke(model: TariffModel): TariffEntity {

        return TariffEntity(
            model.id,
            model.displayName,
            true,
            model.locDisplayName
        )
    }
}
