/*
 * Translates the protobuf DriverPauseType into DriverPauseTypeEntity. BASE and PARKING map to
 * their namesakes, and any other value falls back to BASE.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverPauseTypeEntity
import pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType

object DriverPauseTypeMapper : (DriverPauseType) -> DriverPauseTypeEntity {
    override fun invoke(source: DriverPauseType): DriverPauseTypeEntity = source.run {
        when (source) {
            DriverPauseType.BASE -> DriverPauseTypeEntity.BASE
            DriverPauseType.PARKING -> DriverPauseTypeEntity.PARKING
            else -> DriverPauseTypeEntity.BASE
        }
    }
}
