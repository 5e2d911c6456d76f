/*
 * Serializes a start-vehicle-washing request into bytes: the entity's request id fills a protobuf
 * body, which is wrapped in a RequestMessage envelope tagged with path 13 and the message uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.StartVehicleWashingRequestEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.VehicleWashingProto

internal object StartVehicleWashingRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(message: MessageRequest): ByteArray {
        // The cast is unchecked, so any other body type throws ClassCastException before anything
        // is built.
        val body = message.body as StartVehicleWashingRequestEntity
        val proto = VehicleWashingProto.StartVehicleWashingRequest.newBuilder()
            .setRequestId(body.requestId)
            .build()
        return MessageProto.RequestMessage
            .newBuilder()
            .setPath(13)
            .setId(message.uuid)
            .setBody(proto.toByteString())
            .build()
            .toByteArray()
    }

}
