/*
 * Serializes a start-driver-rest request. The requestId is taken from the entity in the
 * MessageRequest body and wrapped in a StartDriverRestRequest proto. That proto is then wrapped in
 * a RequestMessage envelope, and the envelope's bytes are returned.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.StartDriverRestRequestEntity

import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverRestProto

internal object StartDriverRestRequestMapper : (MessageRequest) -> ByteArray {
    override fun invoke(request: MessageRequest): ByteArray {
        // request.body must be a StartDriverRestRequestEntity, otherwise this cast throws
        // ClassCastException.
        val entity = request.body as StartDriverRestRequestEntity
        // Only requestId is carried in the inner message.
        val body = DriverRestProto.StartDriverRestRequest.newBuilder()
                .setRequestId(entity.requestId)
                .build()

        // The envelope uses path 20 and request.uuid as its id. The inner message goes in as raw
        // bytes, not as a typed field.
        val message = MessageProto.RequestMessage.newBuilder()
                .setPath(20)
                .setId(request.uuid)
                .setBody(body.toByteString())
                .build()
        return message.toByteArray()
    }

}
