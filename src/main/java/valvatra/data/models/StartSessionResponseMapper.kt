/*
 * Parses the bytes of a driver StartSessionResponse proto and keeps only its id in a
 * StartSessionResponseEntity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.StartSessionResponseEntity

import pro.valvatra.amelia.proto.driver.SessionProto

internal object StartSessionResponseMapper : (ByteString) -> StartSessionResponseEntity {
    override fun invoke(bytes: ByteString): StartSessionResponseEntity {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException.
        return StartSessionResponseEntity(SessionProto.StartSessionResponse.parseFrom(bytes).id)
    }
}
