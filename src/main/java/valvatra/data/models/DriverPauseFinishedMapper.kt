/*
 * Maps a DriverPauseEvent to a DriverPauseFinishedEventEntity holding only its id. It reads the
 * same input that DriverPauseCanceledMapper reads.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverPauseFinishedEventEntity
import pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEvent

object DriverPauseFinishedMapper : (DriverPauseEvent) -> DriverPauseFinishedEventEntity {
    override fun invoke(source: DriverPauseEvent): DriverPauseFinishedEventEntity = source.run {
        DriverPauseFinishedEventEntity(id)
    }
}
