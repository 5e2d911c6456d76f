/*
 * Turns protobuf bytes into a trip counter entity by copying the shift id, trip count and trip
 * amount.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity

import pro.valvatra.amelia.proto.driver.EventProto

internal val workingShiftTripCounterEvent: (ByteString) -> WorkingShiftTripCounterEventEntity = { byteString ->

    val event = EventProto.WorkingShiftTripCounterEvent.parseFrom(byteString)

    WorkingShiftTripCounterEventEntity(
        event.wshId,
        event.tripsCount,
        event.tripsAmount
    )
}
