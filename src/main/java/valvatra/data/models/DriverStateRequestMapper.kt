/*
 * Serializes a driver state request into a request envelope carrying path 18, the request's uuid
 * and an empty body.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.MessageRequest

import pro.valvatra.amelia.proto.MessageProto

internal val driverStateRequest: Mapper<MessageRequest, ByteArray> = build {
    MessageProto.RequestMessage.newBuilder()
        .setPath(18)
        .setId(uuid)
        .setBody(ByteString.EMPTY)
        .build()
        .toByteArray()
}
