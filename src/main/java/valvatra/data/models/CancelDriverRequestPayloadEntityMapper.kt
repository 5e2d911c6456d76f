/*
 * Parses bytes holding a CancelDriverRequestPayload proto and keeps only its requestId, wrapped in
 * a CancelDriverRequestPayloadEntity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.CancelDriverRequestPayloadEntity
import pro.valvatra.amelia.proto.driver.DriverRequestProto

object CancelDriverRequestPayloadEntityMapper : Mapper<ByteString, CancelDriverRequestPayloadEntity> {
    override fun invoke(model: ByteString): CancelDriverRequestPayloadEntity {
        // parseFrom throws InvalidProtocolBufferException when the bytes are not a valid message
        // of this type.
        val payload =
            DriverRequestProto.CancelDriverRequestPayload.parseFrom(model)

        return CancelDriverRequestPayloadEntity(
            payload.requestId
        )
    }
}
