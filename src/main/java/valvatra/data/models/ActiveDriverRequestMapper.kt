/*
 * Converts an active driver request protobuf message into the core ActiveDriverRequestEntity,
 * turning the proto session type and the string status into core enums. The nested session goes
 * through the activeSessionEntity mapper. The payload is decoded with
 * cancelDriverRequestPayloadEntity only when the request is a cancel request.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveDriverRequestEntity
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import pro.valvatra.amelia.proto.SessionProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto

val activeDriverRequest = object : Mapper<DriverRequestProto.ActiveDriverRequest, ActiveDriverRequestEntity> {

    override fun invoke(arg: DriverRequestProto.ActiveDriverRequest): ActiveDriverRequestEntity = with(arg) {
        ActiveDriverRequestEntity(
                id,
                when (type) {
                    // Any type not named in these branches becomes UNKNOWN, including
                    // FINISH_VEHICLE_WASHING and STORE_DRIVER_EXPENSE, which activeSessionEntity
                    // does recognise. A new proto type needs its own branch here to be told apart.
                    SessionProto.SessionType.START_WORKING_SHIFT -> SessionTypeEntity.START_WORKING_SHIFT
                    SessionProto.SessionType.FINISH_WORKING_SHIFT -> SessionTypeEntity.FINISH_WORKING_SHIFT
                    SessionProto.SessionType.VEHICLE_REFILL -> SessionTypeEntity.VEHICLE_REFILL
                    // The start washing type maps to the plain VEHICLE_WASHING entity value.
                    SessionProto.SessionType.START_VEHICLE_WASHING -> SessionTypeEntity.VEHICLE_WASHING
                    SessionProto.SessionType.START_DRIVER_REST -> SessionTypeEntity.START_DRIVER_REST
                    SessionProto.SessionType.CANCEL_DRIVER_REQUEST -> SessionTypeEntity.CANCEL_DRIVER_REQUEST
                    else -> SessionTypeEntity.UNKNOWN
                },
                activeSessionEntity(session),
                // Any status other than the waiting ones counts as confirmed
                when (status) {
                    "waiting" -> RequestState.WAITING
                    "waiting_cancel" -> RequestState.WAITING_CANCEL
                    else -> RequestState.CONFIRMED
                },
                // Only cancel requests carry the id of the request being cancelled
                if (type == SessionProto.SessionType.CANCEL_DRIVER_REQUEST) cancelDriverRequestPayloadEntity(payload).requestId else null
        )
    }

}
