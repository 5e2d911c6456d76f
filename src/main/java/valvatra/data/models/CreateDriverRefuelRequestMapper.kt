/*
 * Encodes a MessageRequest whose body is a CreateDriverRequestEntity as RequestMessage bytes. The
 * body's wshId, mapped request type and session id go into a CreateDriverRequest proto, which is
 * wrapped with path 9 and the message uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CreateDriverRequestEntity
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.SessionTypeEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.SessionProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

object CreateDriverRefuelRequestMapper : Mapper<MessageRequest, ByteArray> {
	override fun invoke(model: MessageRequest): ByteArray {
		// Any other body type makes this cast throw ClassCastException before any proto is built.
		val body = model.body as CreateDriverRequestEntity

		// Every request type is sent as a vehicle refill session
		val type = when (body.requestType) {
			SessionTypeEntity.VEHICLE_REFILL -> SessionProto.SessionType.VEHICLE_REFILL
			else -> SessionProto.SessionType.VEHICLE_REFILL
		}

		// The wshId and sessionId are passed to the builder as they are, with no defaults.
		val request = DriverRequestProto.CreateDriverRequest
			.newBuilder()
			.setWshId(body.wshId)
			.setRequestType(type)
			.setSessionId(body.sessionId)
			.build()

		// Path of the "create driver request" endpoint
		return MessageProto
			.RequestMessage
			.newBuilder()
			.setPath(9)
			.setId(model.uuid)
			.setBody(request.toByteString())
			.build()
			.toByteArray()
	}
}
