/*
 * Maps a protobuf DriverRestEvent to a DriverRestEventEntity that carries only the event id.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverRestEventEntity
import pro.valvatra.amelia.proto.driver.EventProto.DriverRestEvent

object DriverRestEventEntityMapper : (DriverRestEvent) -> DriverRestEventEntity {
    override fun invoke(source: DriverRestEvent): DriverRestEventEntity = source.run {
        DriverRestEventEntity(id)
    }
}
