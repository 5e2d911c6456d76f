/*
 * Copies a vehicle's number, brand and model from the data-layer VehicleInfoModel into the core
 * VehicleInfoEntity, one field to one field, with no defaults or checks.
 */
package valvatra.data.models

import valvatra.data.models.utax.VehicleInfoModel
import valvatra.mirandakotlin.core.VehicleInfoEntity

internal object VehicleInfoModelMapper : (VehicleInfoModel) -> VehicleInfoEntity {
    override fun invoke(model: VehicleInfoModel): VehicleInfoEntity =
            VehicleInfoEntity(
                    number = model.number,
                    brand = model.brand,
                    model = model.model
            )
}
