/*
 * Decodes a driver state event payload and assembles its entity by handing each field to its own
 * mapper, with the repeated request and session fields converted element by element through list
 * mappers.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import valvatra.mirandakotlin.core.DriverStateEventEntity

import pro.valvatra.amelia.proto.driver.EventProto

internal val driverStateEventEntity: Mapper<ByteString, DriverStateEventEntity> = build {
    // parseFrom throws InvalidProtocolBufferException on malformed bytes, and nothing here catches
    // it.
    EventProto.DriverStateEvent.parseFrom(this).run {
        DriverStateEventEntity(
            driverStateEntity(state),
            driverActiveWorkingShiftEntity(workingShift),
            activeDriverRequest.asListMapper()(requestsList),
            activeSessionEntity.asListMapper()(sessionsList),
            activeVehicleWashingEntity(vehicleWashing),
            activeDriverRestEntity(driverRest),
            driverPauseEvent(driverPause)
        )
    }
}
