/*
 * Copies a protobuf DriverRestType into a DriverRestTypeEntity field for field: id, display name,
 * duration, limit and the address-requirement flag, with no conversion of the values.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverRestTypeEntity
import pro.valvatra.amelia.proto.DriverRestProto.DriverRestType

object DriverRestTypeEntityMapper : (DriverRestType) -> DriverRestTypeEntity {
    override fun invoke(source: DriverRestType): DriverRestTypeEntity = source.run {
        DriverRestTypeEntity(
            id = id,
            displayName = displayName,
            duration = duration,
            limit = limit,
            requireAddress = requireAddress
        )
    }
}
