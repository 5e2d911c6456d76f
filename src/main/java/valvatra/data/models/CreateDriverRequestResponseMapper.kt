/*
 * Parses bytes holding a CreateDriverRequestResponse proto and keeps only its id in a
 * CreateDriverRequestResponseEntity. Invalid bytes make parseFrom throw
 * InvalidProtocolBufferException.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity
import pro.valvatra.amelia.proto.driver.DriverRequestProto

object CreateDriverRequestResponseMapper : Mapper<ByteString, CreateDriverRequestResponseEntity> {
    override fun invoke(model: ByteString): CreateDriverRequestResponseEntity {
        val response =
            DriverRequestProto.CreateDriverRequestResponse.parseFrom(model)

        return CreateDriverRequestResponseEntity(
            response.id
        )
    }
}
