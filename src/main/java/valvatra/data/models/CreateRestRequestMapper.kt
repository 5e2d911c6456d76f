/*
 * Builds the serialized bytes of a request that starts a driver rest. The body entity becomes a
 * CreateDriverRequest with a rest payload, which is then wrapped in a RequestMessage envelope with
 * path 9 and the request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CreateDriverRequestEntity
import valvatra.mirandakotlin.core.CreateDriverRestPayloadEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.SessionProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

internal object CreateRestRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(messageRequest: MessageRequest) = with(messageRequest) {

        // Throws ClassCastException unless the body is a CreateDriverRequestEntity whose payload
        // is a CreateDriverRestPayloadEntity.
        val bodyEntity = body as CreateDriverRequestEntity

        val payloadMapper = CreateRestPayloadMapper

        val message = DriverRequestProto.CreateDriverRequest.newBuilder().apply {
            wshId = bodyEntity.wshId
            // Always START_DRIVER_REST, whatever request type the entity itself holds.
            requestType = SessionProto.SessionType.START_DRIVER_REST
            sessionId = bodyEntity.sessionId
            payload = payloadMapper(bodyEntity.payload as CreateDriverRestPayloadEntity).toByteString()
        }.build()

        MessageProto.RequestMessage.newBuilder().apply {
            path = 9
            id = uuid
            body = message.toByteString()
        }.build().toByteArray()
    }

}
