/*
 * Encodes a MessageRequest whose body is a CancelVehicleWashingRequestEntity as RequestMessage
 * bytes. The body's id goes into a CancelVehicleWashingRequest proto, which is wrapped with path
 * 15 and the request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CancelVehicleWashingRequestEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.VehicleWashingProto

object CancelVehicleWashingRequestMapper : Mapper<MessageRequest, ByteArray> {
	override fun invoke(model: MessageRequest): ByteArray {
		// Any other body type makes this cast throw ClassCastException.
		val body = model.body as CancelVehicleWashingRequestEntity

		val request = VehicleWashingProto.CancelVehicleWashingRequest
			.newBuilder()
			.setId(body.id)
			.build()

		// Path of the "cancel vehicle washing request" endpoint
		return MessageProto
			.RequestMessage
			.newBuilder()
			.setPath(15)
			.setId(model.uuid)
			.setBody(request.toByteString())
			.build()
			.toByteArray()
	}
}
