/*
 * Parses a DriverContextEvent protobuf from raw bytes and keeps only its cabId. Malformed bytes
 * make parseFrom throw InvalidProtocolBufferException.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverContextEvent
import pro.valvatra.amelia.proto.EventProto

internal object DriverContextEventMapper : (ByteString) -> DriverContextEvent {

    override fun invoke(byteString: ByteString): DriverContextEvent {

        return DriverContextEvent(
            EventProto.DriverContextEvent.parseFrom(byteString).cabId
        )
    }
}
