/*
 * Builds the outgoing bytes for starting a working shift: session id and mileage fill a protobuf
 * body, which is wrapped in a RequestMessage envelope with path 7 and the message uuid as its id.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.StartWorkingShiftRequestEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal object StartWorkingShiftRequestMapper : (MessageRequest) -> ByteArray {

    override operator fun invoke(message: MessageRequest): ByteArray {
        // The body must be a StartWorkingShiftRequestEntity, or this cast throws
        // ClassCastException.
        val body = message.body as StartWorkingShiftRequestEntity
        val proto = WorkingShiftProto.StartWorkingShiftRequest
            .newBuilder()
            .setSessionId(body.sessionId)
            .setMileage(body.mileage)
            .build()
        return MessageProto.RequestMessage
            .newBuilder()
            .setPath(7)
            .setId(message.uuid)
            .setBody(proto.toByteString())
            .build()
            .toByteArray()
    }

}
