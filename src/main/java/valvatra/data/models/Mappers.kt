package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity

import pro.valvatra.amelia.proto.driver.EventProto

/**
 * Throws InvalidProtocolBufferException on malformed bytes; absent fields read as their proto
 * defaults.
 */
internal val workingShiftTripCounterEvent: (ByteString) -> WorkingShiftTripCounterEventEntity = { byteString ->

    val event = EventProto.WorkingShiftTripCounterEvent.parseFrom(byteString)
    val wshId = event.wshId
    val tripsCount = event.tripsCount
    val tripsAmount = event.tripsAmount

    WorkingShiftTripCounterEventEntity(
        wshId,
        tripsCount,
        tripsAmount
    )
}
