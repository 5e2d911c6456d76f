/*
 * Encodes a RequestMessage into bytes. The message has a fixed path, the DRIVER_REST_TYPES_REQUEST
 * name as its id and an empty body.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.RequestIdType
import pro.valvatra.amelia.proto.MessageProto.RequestMessage

object DriverRestTypesRequestMapper : (MessageRequest) -> ByteArray {
    override fun invoke(source: MessageRequest): ByteArray {
        val message = RequestMessage.newBuilder()
        message.path = 19
        // Uses the constant's name, so renaming the constant changes the id that is sent.
        message.id = RequestIdType.DRIVER_REST_TYPES_REQUEST.name
        message.body = ByteString.EMPTY

        return message.build().toByteArray()
    }
}
