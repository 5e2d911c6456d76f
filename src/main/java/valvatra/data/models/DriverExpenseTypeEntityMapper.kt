/*
 * Converts a protobuf DriverExpenseType into a DriverExpenseTypeEntity by copying its id, display
 * name and item-photo flag unchanged; the object is itself the function and is called directly.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import pro.valvatra.amelia.proto.driver.DriverExpenseProto

internal object DriverExpenseTypeEntityMapper : (DriverExpenseProto.DriverExpenseType) -> DriverExpenseTypeEntity {
    override fun invoke(
        source: DriverExpenseProto.DriverExpenseType
    ): DriverExpenseTypeEntity =
        source.run {
            DriverExpenseTypeEntity(
                id = id,
                displayName = displayName,
                requireItemPhoto = requireItemPhoto
            )
        }
}
