package valvatra.data.models

import pro.valvatra.amelia.proto.EventProto

internal val eventMessage: Mapper<ByteArray, EventProto.EventMessage> = build {
    // Empty input throws, because the range start exceeds its end. A one-byte input parses as a
    // default EventMessage.
    val listSize = size
    // The leading byte is skipped before parsing
    EventProto.EventMessage.parseFrom(copyOfRange(1, listSize))
}
