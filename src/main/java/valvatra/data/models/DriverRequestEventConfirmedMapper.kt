/*
 * Parses the bytes as a DriverRequestEvent, the same way DriverRequestEventCanceledMapper does,
 * but wraps the id in a DriverRequestEventConfirmed instead.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverRequestEventConfirmed
import pro.valvatra.amelia.proto.EventProto.DriverRequestEvent

internal object DriverRequestEventConfirmedMapper :
    (ByteString) -> DriverRequestEventConfirmed {
    override fun invoke(source: ByteString): DriverRequestEventConfirmed =
        DriverRequestEventConfirmed(
            DriverRequestEvent.parseFrom(source).id
        )
}
