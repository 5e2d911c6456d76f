/*
 * Parses raw bytes as a DriverRequestEvent and keeps only its id in a DriverRequestEventCanceled.
 * A parse failure throws InvalidProtocolBufferException to the caller.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverRequestEventCanceled
import pro.valvatra.amelia.proto.EventProto.DriverRequestEvent

internal object DriverRequestEventCanceledMapper :
    (ByteString) -> DriverRequestEventCanceled {
    override fun invoke(source: ByteString): DriverRequestEventCanceled =
        DriverRequestEventCanceled(DriverRequestEvent.parseFrom(source).id)
}
