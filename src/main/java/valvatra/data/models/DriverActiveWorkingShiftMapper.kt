/*
 * Decodes a DriverReceiveActiveWorkingShiftEvent from raw bytes and builds the core event entity.
 * The embedded working shift is copied field by field into a WorkingShiftModel, with trip figures
 * widened by toLong(). The event's request list goes through the mapper returned by
 * activeDriverRequest.asListMapper().
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverReceiveActiveWorkingShiftEventEntity
import valvatra.mirandakotlin.core.WorkingShiftModel
import pro.valvatra.amelia.proto.driver.EventProto

internal object DriverActiveWorkingShiftMapper : (ByteString) -> DriverReceiveActiveWorkingShiftEventEntity {

    override fun invoke(byteString: ByteString): DriverReceiveActiveWorkingShiftEventEntity {
        // parseFrom throws InvalidProtocolBufferException when the bytes are not a valid encoding
        // of this message.
        val eventMessage = EventProto.DriverReceiveActiveWorkingShiftEvent.parseFrom(byteString)

        val entity = DriverReceiveActiveWorkingShiftEventEntity(

            workingShift = WorkingShiftModel(
                id = eventMessage.workingShift.id,
                status = eventMessage.workingShift.status,
                tripsCount = eventMessage.workingShift.tripsCount.toLong(),
                tripsAmount = eventMessage.workingShift.tripsAmount.toLong(),
                startMileage = eventMessage.workingShift.startMileage,
                startedAt = eventMessage.workingShift.startedAt.toString(),
                isFinishing = eventMessage.workingShift.isFinishing),

            list = activeDriverRequest.asListMapper()(eventMessage.requestsList)

        )
        return entity
    }
}
