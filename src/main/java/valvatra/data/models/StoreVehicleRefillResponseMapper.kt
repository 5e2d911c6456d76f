/*
 * Decodes the refill reply from protobuf bytes and exposes only its id as the core response
 * entity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.StoreVehicleRefillResponseEntity
import pro.valvatra.amelia.proto.driver.VehicleRefillProto

internal object StoreVehicleRefillResponseMapper :
    (ByteString) -> StoreVehicleRefillResponseEntity {

    override fun invoke(message: ByteString): StoreVehicleRefillResponseEntity {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which propagates to
        // the caller.
        val response = VehicleRefillProto.StoreVehicleRefillResponse.parseFrom(message)
        return StoreVehicleRefillResponseEntity(
            id = response.id
        )
    }

}
