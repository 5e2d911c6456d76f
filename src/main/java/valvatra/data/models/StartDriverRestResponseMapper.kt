package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.StartDriverRestResponseEntity

import pro.valvatra.amelia.proto.driver.DriverRestProto

/**
 * Parses the bytes of a StartDriverRestResponse proto and keeps only its id in a
 * StartDriverRestResponseEntity.
 */
internal object StartDriverRestResponseMapper : (ByteString) -> StartDriverRestResponseEntity {
    override fun invoke(bytes: ByteString): StartDriverRestResponseEntity {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException.
        return StartDriverRestResponseEntity(DriverRestProto.StartDriverRestResponse.parseFrom(bytes).id)
    }
}
