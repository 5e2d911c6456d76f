/*
 * Parses raw bytes as a DriverWorkingShiftEvent and returns a DriverWorkingShiftEventStartEntity
 * with only the event id. Malformed bytes make parseFrom throw InvalidProtocolBufferException.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverWorkingShiftEventStartEntity
import pro.valvatra.amelia.proto.driver.EventProto.DriverWorkingShiftEvent

object DriverReceiveWorkingShiftEventEntityMapper :
    (ByteString) -> DriverWorkingShiftEventStartEntity {

    override fun invoke(source: ByteString): DriverWorkingShiftEventStartEntity {
        val event = DriverWorkingShiftEvent.parseFrom(source)
        return DriverWorkingShiftEventStartEntity(id = event.id)
    }
}
