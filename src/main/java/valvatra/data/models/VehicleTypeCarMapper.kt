/*
 * Reduces a vehicle type response to a TypeCar that holds only its id and name.
 */
package valvatra.data.models

import valvatra.data.models.utax.VehicleTypeResponse
import valvatra.mirandakotlin.core.TypeCar

internal object VehicleTypeCarMapper : (VehicleTypeResponse) -> TypeCar {
    override fun invoke(model: VehicleTypeResponse): TypeCar =
            TypeCar(
                    id = model.id,
                    name = model.name
            )
}
