/*
 * Serializes a vehicle washing request. The body entity is cast, and its payload is converted by
 * CreateVehicleWashingPayloadMapper and packed as bytes into a CreateDriverRequest. That request
 * is then wrapped in a RequestMessage with path 9 and the request's uuid. Both casts throw
 * ClassCastException when the body or payload has another type.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CreateDriverRequestEntity
import valvatra.mirandakotlin.core.CreateVehicleWashingPayloadEntity
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.SessionTypeEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.SessionProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

internal object CreateWashingRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(messageRequest: MessageRequest) = with(messageRequest) {

        val createDriverRequestEntity = body as CreateDriverRequestEntity

        val payloadMapper = CreateVehicleWashingPayloadMapper

        val message = DriverRequestProto.CreateDriverRequest.newBuilder().apply {
            wshId = createDriverRequestEntity.wshId

            // Every request type, VEHICLE_WASHING or any other, maps to START_VEHICLE_WASHING.
            requestType = when (createDriverRequestEntity.requestType) {
                SessionTypeEntity.VEHICLE_WASHING -> SessionProto.SessionType.START_VEHICLE_WASHING
                else -> SessionProto.SessionType.START_VEHICLE_WASHING
            }

            sessionId = createDriverRequestEntity.sessionId
            payload = payloadMapper(createDriverRequestEntity.payload as CreateVehicleWashingPayloadEntity).toByteString()
        }.build()

        MessageProto.RequestMessage.newBuilder().apply {
            path = 9
            id = uuid
            body = message.toByteString()
        }.build().toByteArray()

    }

}
