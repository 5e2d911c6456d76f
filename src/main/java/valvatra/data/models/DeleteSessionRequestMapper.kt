/*
 * Serializes a session deletion. The body's id goes into a DeleteSession message, whose bytes form
 * the body of a RequestMessage with path 4 and the request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DeleteSessionEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.SessionProto

internal object DeleteSessionRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(messageRequest: MessageRequest) = with(messageRequest) {

        // Any other body type throws ClassCastException.
        val bodyEntity = body as DeleteSessionEntity

        val session = SessionProto.DeleteSession.newBuilder().apply {
            id = bodyEntity.id
        }.build()

        MessageProto.RequestMessage.newBuilder().apply {
            path = 4
            id = uuid
            body = session.toByteString()
        }.build().toByteArray()
    }

}
