/*
 * Serializes a MessageRequest into protobuf RequestMessage bytes with a fixed path of 19, the
 * request's uuid as id and an empty body.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto

object RestListRequestMapper : Function1<MessageRequest, ByteArray> {
    override fun invoke(request: MessageRequest): ByteArray {
        val request = MessageProto.RequestMessage.newBuilder().apply {
            this.path = 19
            this.id = request.uuid
            this.body = ByteString.EMPTY
        }.build()

        return request.toByteArray()
    }
}
