package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.RequestIdType

import pro.valvatra.amelia.proto.MessageProto

internal object StartDriverRestTypesRequestMapper : (MessageRequest) -> ByteArray {
    /**
     * The body is empty and the id is the fixed DRIVER_REST_TYPES_REQUEST name, not request.uuid. Path
     * 20 matches StartDriverRestRequestMapper.
     */
    override fun invoke(request: MessageRequest): ByteArray {
        val message = MessageProto.RequestMessage
                .newBuilder()
                .setPath(20)
                .setId(RequestIdType.DRIVER_REST_TYPES_REQUEST.name)
                .setBody(ByteString.EMPTY)
                .build()

        return message.toByteArray()
    }
}
