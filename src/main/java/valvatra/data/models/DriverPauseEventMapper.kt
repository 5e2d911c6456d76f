/*
 * Maps the protobuf ActiveDriverPause to an ActiveDriverPauseEntity, converting its type and
 * status through driverPauseType and driverPauseStatus.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import pro.valvatra.amelia.proto.driver.DriverPauseProto.ActiveDriverPause

object DriverPauseEventMapper : (ActiveDriverPause) -> ActiveDriverPauseEntity {
    override fun invoke(source: ActiveDriverPause): ActiveDriverPauseEntity = source.run {
        // startedAt keeps only the seconds field of the source's start time.
        ActiveDriverPauseEntity(
            type  = driverPauseType(source.type),
            status = driverPauseStatus(source.status),
            startedAt = source.startedAt.seconds
        )
    }
}
