/*
 * Encodes a MessageRequest whose body is a CancelDriverRequestEntity as RequestMessage bytes. It
 * builds the same proto as CancelConfirmedDriverRequestMapper, but sends it on path 12.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CancelDriverRequestEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

object CancelDriverRequestMapper : Mapper<MessageRequest, ByteArray> {
	override fun invoke(model: MessageRequest): ByteArray {
		// Any other body type makes this cast throw ClassCastException.
		val body = model.body as CancelDriverRequestEntity

		val request = DriverRequestProto.CancelDriverRequest
			.newBuilder()
			.setId(body.id)
			.build()

		// Path of the "cancel driver request" endpoint
		return MessageProto
			.RequestMessage
			.newBuilder()
			.setPath(12)
			.setId(model.uuid)
			.setBody(request.toByteString())
			.build()
			.toByteArray()
	}
}
