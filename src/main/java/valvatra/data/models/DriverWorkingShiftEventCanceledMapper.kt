/*
 * Decodes a working shift event payload and keeps only its id for the cancellation entity; every
 * other field of the message is ignored.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.DriverWorkingShiftEventCanceledEntity

import pro.valvatra.amelia.proto.driver.EventProto

internal val driverWorkingShiftEventCanceled: Mapper<ByteString, DriverWorkingShiftEventCanceledEntity> = build {
    DriverWorkingShiftEventCanceledEntity(
        EventProto.DriverWorkingShiftEvent.parseFrom(this).id
    )
}
