/*
 * Maps a DriverPauseEvent to a DriverPauseCanceledEventEntity that carries only the event id;
 * every other field of the event is dropped.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverPauseCanceledEventEntity
import pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEvent

object DriverPauseCanceledMapper : (DriverPauseEvent) -> DriverPauseCanceledEventEntity {
    override fun invoke(source: DriverPauseEvent): DriverPauseCanceledEventEntity = source.run {
        DriverPauseCanceledEventEntity(id)
    }
}
