/*
 * Copies a tariff model's id and both display names into a TariffEntity, and always sets isLocked
 * to false.
 */
package valvatra.data.models

import valvatra.data.models.utax.TariffModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity

internal object DataTariffsMapper : (TariffModel) -> TariffEntity {

    override fun invoke(tariffModel: TariffModel) = with(tariffModel) {
        TariffEntity(
            id = id,
            displayName = displayName,
            isLocked = false,
            locDisplayName = locDisplayName
        )

    }

}
