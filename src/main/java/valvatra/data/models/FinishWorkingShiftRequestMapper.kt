/*
 * Turns a finish-working-shift message into the bytes of a protobuf request envelope. The inner
 * shift message is built and serialized first, then carried as the envelope body next to the
 * message uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.FinishWorkingRequest
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal object FinishWorkingShiftRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(message: MessageRequest): ByteArray {

        // The body must be a FinishWorkingRequest; any other type, or null, makes this cast throw.
        val request = message.body as FinishWorkingRequest
        val workingShiftRequest = WorkingShiftProto.FinishWorkingShiftRequest.newBuilder()
            .setId(request.id)
            .setSessionId(request.sessionId)
            .setMileage(request.mileage)
            .build()

        return MessageProto.RequestMessage.newBuilder()
            .setPath(8)
            .setId(message.uuid)
            .setBody(workingShiftRequest.toByteString())
            .build()
            .toByteArray()
    }
}
