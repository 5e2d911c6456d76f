/*
 * Converts an active session protobuf message into ActiveSessionEntity, turning the proto session
 * type into the core SessionTypeEntity enum and mapping each attached image through
 * sessionImageEntity lifted to a list mapper. Its type table is not the same as
 * activeDriverRequest's: it adds FINISH_VEHICLE_WASHING and STORE_DRIVER_EXPENSE, but
 * CANCEL_DRIVER_REQUEST falls to UNKNOWN.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveSessionEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import pro.valvatra.amelia.proto.SessionProto
import pro.valvatra.amelia.proto.driver.SessionProto.ActiveSession

val activeSessionEntity = object : Mapper<ActiveSession, ActiveSessionEntity> {

    override fun invoke(arg: ActiveSession): ActiveSessionEntity = with(arg) {
        ActiveSessionEntity(
                id,
                when (type) {
                    SessionProto.SessionType.START_WORKING_SHIFT -> SessionTypeEntity.START_WORKING_SHIFT
                    SessionProto.SessionType.FINISH_WORKING_SHIFT -> SessionTypeEntity.FINISH_WORKING_SHIFT
                    SessionProto.SessionType.VEHICLE_REFILL -> SessionTypeEntity.VEHICLE_REFILL
                    // The start message maps to VEHICLE_WASHING, while the finish message keeps
                    // its own FINISH_VEHICLE_WASHING value.
                    SessionProto.SessionType.START_VEHICLE_WASHING -> SessionTypeEntity.VEHICLE_WASHING
                    SessionProto.SessionType.FINISH_VEHICLE_WASHING -> SessionTypeEntity.FINISH_VEHICLE_WASHING
                    SessionProto.SessionType.START_DRIVER_REST -> SessionTypeEntity.START_DRIVER_REST
                    SessionProto.SessionType.STORE_DRIVER_EXPENSE -> SessionTypeEntity.STORE_DRIVER_EXPENSE
                    else -> SessionTypeEntity.UNKNOWN
                },
                sessionImageEntity.asListMapper()(imagesList)
        )
    }

}
