/*
 * Encodes a MessageRequest whose body is a CancelDriverRequestEntity as RequestMessage bytes. The
 * body's id goes into a CancelDriverRequest proto, which is wrapped with path 22 and the request's
 * uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CancelDriverRequestEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

object CancelConfirmedDriverRequestMapper : Mapper<MessageRequest, ByteArray> {
	override fun invoke(model: MessageRequest): ByteArray {
		// Any other body type makes this cast throw ClassCastException.
		val body = model.body as CancelDriverRequestEntity

		val request = DriverRequestProto.CancelDriverRequest
			.newBuilder()
			.setId(body.id)
			.build()

		// Path of the "cancel confirmed driver request" endpoint
		return MessageProto
			.RequestMessage
			.newBuilder()
			.setPath(22)
			.setId(model.uuid)
			.setBody(request.toByteString())
			.build()
			.toByteArray()
	}
}
