/*
 * Encodes a finish driver rest request by putting the entity's id into a rest protobuf, which is
 * serialized into the body of a request envelope with path 21 and the request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.FinishDriverRestRequestEntity
import valvatra.mirandakotlin.core.MessageRequest

import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverRestProto

internal val finishDriverRestRequest: Mapper<MessageRequest, ByteArray> = build {
    // The cast throws ClassCastException unless the request carries a
    // FinishDriverRestRequestEntity body.
    val finishDriverRestRequestEntity = body as FinishDriverRestRequestEntity
    val finishDriverRestRequest = DriverRestProto.FinishDriverRestRequest.newBuilder()
        .setId(finishDriverRestRequestEntity.id)
        .build()

    MessageProto.RequestMessage.newBuilder()
        .setPath(21)
        .setId(uuid)
        .setBody(finishDriverRestRequest.toByteString())
        .build()
        .toByteArray()
}
