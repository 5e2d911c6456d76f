package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.StartDriverRestResponseEntity

import pro.valvatra.amelia.proto.driver.DriverRestProto

internal object StartDriverRestResponseMapper : (ByteString) -> StartDriverRestResponseEntity {
    override fun invoke(p1: ByteString): StartDriverRestResponseEntity {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException. Only the id field
        // is kept.
        return StartDriverRestResponseEntity(DriverRestProto.StartDriverRestResponse.parseFrom(p1).id)
    }
}
