/*
 * Encodes a finish vehicle washing request by placing the entity's id, session id and amount in a
 * washing protobuf, which is embedded as bytes in a request envelope with path 14 and the
 * request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.FinishVehicleWashingRequestEntity
import valvatra.mirandakotlin.core.MessageRequest

import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.VehicleWashingProto

internal val finishVehicleWashingRequest: Mapper<MessageRequest, ByteArray> = build {
    // The cast throws if the body is any other type, and a null body also throws because the
    // target type is non-null.
    val finishVehicleWashingRequestEntity = body as FinishVehicleWashingRequestEntity
    val finishVehicleWashingRequest = VehicleWashingProto.FinishVehicleWashingRequest.newBuilder()
        .setId(finishVehicleWashingRequestEntity.id)
        .setSessionId(finishVehicleWashingRequestEntity.sessionId)
        .setAmount(finishVehicleWashingRequestEntity.amount)
        .build()

    MessageProto.RequestMessage.newBuilder()
        .setPath(14)
        .setId(uuid)
        .setBody(finishVehicleWashingRequest.toByteString())
        .build()
        .toByteArray()
}
