/*
 * Translates the protobuf DriverPauseStatus enum into DriverPauseStatusEntity, one constant to
 * one.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverPauseStatusEntity
import pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus

object DriverPauseStatusMapper : (DriverPauseStatus) -> DriverPauseStatusEntity {
    override fun invoke(source: DriverPauseStatus): DriverPauseStatusEntity = source.run {
        when (source) {
            DriverPauseStatus.CREATED  -> DriverPauseStatusEntity.CREATED
            DriverPauseStatus.STARTED  -> DriverPauseStatusEntity.STARTED
            DriverPauseStatus.FINISHED -> DriverPauseStatusEntity.FINISHED
            // CANCELED is also what the else branch below returns, so any status not named here
            // reads as a canceled pause.
            DriverPauseStatus.CANCELED -> DriverPauseStatusEntity.CANCELED
            else -> DriverPauseStatusEntity.CANCELED
        }
    }
}
