/*
 * Serializes a vehicle refill record into request bytes: request id, session, fuel type, mileage,
 * amount and liters fill a protobuf body, which goes into a RequestMessage envelope with path 10
 * and the message uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.StoreVehicleRefillRequestEntity
import valvatra.mirandakotlin.core.VehicleFuelTypeEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.VehicleRefillProto

internal object StoreVehicleRefillRequestMapper : (MessageRequest) -> ByteArray {

    override operator fun invoke(message: MessageRequest): ByteArray {
        // The cast is unchecked, so a body of another type throws ClassCastException.
        val body = message.body as StoreVehicleRefillRequestEntity
        val proto = VehicleRefillProto.StoreVehicleRefillRequest
            .newBuilder()
            .setRequestId(body.requestId)
            .setSessionId(body.sessionId)
            .setFuelType(
                when (body.fuelType) {
                    // Only PETROL maps to the proto PETROL, and every other entity fuel type is
                    // sent as GAS. A new fuel type therefore needs its own branch here, or it will
                    // silently go out as GAS.
                    VehicleFuelTypeEntity.PETROL -> VehicleRefillProto.VehicleFuelType.PETROL
                    else -> VehicleRefillProto.VehicleFuelType.GAS
                }
            )
            .setMileage(body.mileage)
            .setAmount(body.amount)
            .setLiters(body.liters)
            .build()
        return MessageProto.RequestMessage
            .newBuilder()
            .setPath(10)
            .setId(message.uuid)
            .setBody(proto.toByteString())
            .build()
            .toByteArray()
    }

}
