/*
 * Encodes a driver expense (type id, session, amount and comment) as a protobuf body and wraps it
 * in a RequestMessage envelope with path 17 and the message uuid, returning the serialized bytes.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.StoreDriverExpenseRequestEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverExpenseProto

internal object StoreDriverExpenseRequestMapper : (MessageRequest) -> ByteArray {

    override operator fun invoke(message: MessageRequest): ByteArray {
        // The body must be a StoreDriverExpenseRequestEntity, or the cast throws. Its comment must
        // be non-null, because generated protobuf setters throw NullPointerException on null.
        val body = message.body as StoreDriverExpenseRequestEntity
        val proto = DriverExpenseProto.StoreDriverExpenseRequest
            .newBuilder()
            .setTypeId(body.typeId)
            .setSessionId(body.sessionId)
            .setAmount(body.amount)
            .setComment(body.comment)
            .build()
        return MessageProto.RequestMessage
            .newBuilder()
            .setPath(17)
            .setId(message.uuid)
            .setBody(proto.toByteString())
            .build()
            .toByteArray()
    }

}
