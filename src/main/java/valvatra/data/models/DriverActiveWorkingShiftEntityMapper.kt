/*
 * Converts a protobuf active working shift into the core entity. Id, status, trip figures and the
 * finishing flag are copied as they are, while startMileage goes through toInt() and startedAt is
 * stored as its toString() text.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DriverActiveWorkingShiftEntity
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal object DriverActiveWorkingShiftEntityMapper : (WorkingShiftProto.DriverActiveWorkingShift) -> DriverActiveWorkingShiftEntity {

    override fun invoke(data: WorkingShiftProto.DriverActiveWorkingShift): DriverActiveWorkingShiftEntity =
        DriverActiveWorkingShiftEntity(
            id = data.id,
            status = data.status,
            tripsCount = data.tripsCount,
            tripsAmount = data.tripsAmount,
            startMileage = data.startMileage.toInt(),
            startedAat = data.startedAt.toString(),
            isFinishing = data.isFinishing
        )

}
