/*
 * Serializes a session start request into a path-3 RequestMessage. The body's sessionType is
 * mapped twice: once to the proto SessionType inside a StartSession body, and once to a fixed
 * RequestIdType name used as the message id. The result differs from
 * StartRefreshSessionsRequestMapper only in that id choice.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest

import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.SessionProto

internal object StartSessionsRequestMapper : (MessageRequest) -> ByteArray {
    override fun invoke(request: MessageRequest): ByteArray {
        // The body must be a StartSessionRequest, otherwise the cast throws ClassCastException.
        val entity = request.body as StartSessionRequest
        val type = when (entity.sessionType) {
            SessionTypeEntity.START_WORKING_SHIFT -> SessionProto.SessionType.START_WORKING_SHIFT
            SessionTypeEntity.FINISH_WORKING_SHIFT -> SessionProto.SessionType.FINISH_WORKING_SHIFT
            SessionTypeEntity.VEHICLE_REFILL -> SessionProto.SessionType.VEHICLE_REFILL
            // VEHICLE_WASHING is sent as START_VEHICLE_WASHING. Any type not listed falls to
            // UNRECOGNIZED.
            SessionTypeEntity.VEHICLE_WASHING -> SessionProto.SessionType.START_VEHICLE_WASHING
            SessionTypeEntity.FINISH_VEHICLE_WASHING -> SessionProto.SessionType.FINISH_VEHICLE_WASHING
            SessionTypeEntity.START_DRIVER_REST -> SessionProto.SessionType.START_DRIVER_REST
            SessionTypeEntity.STORE_DRIVER_EXPENSE -> SessionProto.SessionType.STORE_DRIVER_EXPENSE
            else -> SessionProto.SessionType.UNRECOGNIZED
        }
        // The fully qualified name separates the driver package's SessionProto, which holds
        // StartSession, from the imported one, which holds SessionType.
        val session = pro.valvatra.amelia.proto.driver.SessionProto.StartSession.newBuilder()
                .setType(type)
                .build()
        return MessageProto.RequestMessage.newBuilder()
                .setPath(3)
                .setId(when (entity.sessionType) {
                    SessionTypeEntity.START_WORKING_SHIFT -> RequestIdType.START_BEGIN_SESSION.name
                    SessionTypeEntity.FINISH_WORKING_SHIFT -> RequestIdType.START_END_SESSION.name
                    SessionTypeEntity.VEHICLE_REFILL -> RequestIdType.START_VEHICLE_REFILL_SESSION.name
                    SessionTypeEntity.VEHICLE_WASHING -> RequestIdType.START_VEHICLE_WASHING_SESSION.name
                    SessionTypeEntity.FINISH_VEHICLE_WASHING -> RequestIdType.FINISH_VEHICLE_WASHING_SESSION.name
                    // Branch order does not matter here, because each branch matches a distinct
                    // constant. If a branch is added to the type mapping above, it needs one here
                    // too.
                    SessionTypeEntity.STORE_DRIVER_EXPENSE -> RequestIdType.START_EXPENSE_STORE_SESSION.name
                    SessionTypeEntity.START_DRIVER_REST -> RequestIdType.START_DRIVER_REST_REQUEST.name
                    else -> RequestIdType.START_END_SESSION.name
                })
                .setBody(session.toByteString())
                .build()
                .toByteArray()
    }
}
