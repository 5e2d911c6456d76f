/*
 * Parses a working shift statistic message and copies its seven fields into the statistic entity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity

import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal val driverWorkingShiftStatistic: Mapper<ByteString, DriverWorkingShiftStatisticEntity> = build {
    WorkingShiftProto.DriverWorkingShiftStatistic.parseFrom(this).run {
        // Arguments are passed by position, so their order must match the entity constructor's
        // parameter order, and a reordering in either place would misassign fields that share a
        // type.
        DriverWorkingShiftStatisticEntity(
            id,
            tripsCount,
            tripsAmount,
            totalDuration,
            totalMileage,
            idleMileage,
            tripsMileage
        )
    }
}
