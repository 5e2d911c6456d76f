/*
 * Parses raw protobuf bytes as a StartVehicleWashingResponse and keeps only its id in the domain
 * entity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.StartVehicleWashingResponseEntity
import pro.valvatra.amelia.proto.driver.VehicleWashingProto

internal object StartVehicleWashingResponseMapper : (ByteString) -> StartVehicleWashingResponseEntity {

    override fun invoke(message: ByteString): StartVehicleWashingResponseEntity {
        // If the bytes are malformed, parseFrom throws InvalidProtocolBufferException, and it
        // reaches the caller uncaught.
        val response = VehicleWashingProto.StartVehicleWashingResponse.parseFrom(message)
        return StartVehicleWashingResponseEntity(
            id = response.id
        )
    }

}
