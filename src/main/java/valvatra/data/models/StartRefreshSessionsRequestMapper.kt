/*
 * Serializes a session start request. The sessionType in the body is mapped to the proto
 * SessionType and wrapped in a StartSession message. That message is placed in a path-3
 * RequestMessage whose id is request.uuid, and the bytes are returned.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest

import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.SessionProto

internal object StartRefreshSessionsRequestMapper : (MessageRequest) -> ByteArray {
    override fun invoke(request: MessageRequest): ByteArray {
        // The body must be a StartSessionRequest, otherwise the cast throws ClassCastException.
        val type = when ((request.body as StartSessionRequest).sessionType) {
            SessionTypeEntity.START_WORKING_SHIFT -> SessionProto.SessionType.START_WORKING_SHIFT
            SessionTypeEntity.FINISH_WORKING_SHIFT -> SessionProto.SessionType.FINISH_WORKING_SHIFT
            SessionTypeEntity.VEHICLE_REFILL -> SessionProto.SessionType.VEHICLE_REFILL
            // The names differ here: VEHICLE_WASHING is sent as START_VEHICLE_WASHING.
            SessionTypeEntity.VEHICLE_WASHING -> SessionProto.SessionType.START_VEHICLE_WASHING
            SessionTypeEntity.FINISH_VEHICLE_WASHING -> SessionProto.SessionType.FINISH_VEHICLE_WASHING
            SessionTypeEntity.START_DRIVER_REST -> SessionProto.SessionType.START_DRIVER_REST
            SessionTypeEntity.STORE_DRIVER_EXPENSE -> SessionProto.SessionType.STORE_DRIVER_EXPENSE
            else -> SessionProto.SessionType.UNRECOGNIZED
        }
        // The fully qualified name is needed because the imported SessionProto, which holds the
        // SessionType enum, has the same simple name as the driver package's SessionProto, which
        // holds StartSession.
        val session = pro.valvatra.amelia.proto.driver.SessionProto.StartSession.newBuilder()
                .setType(type)
                .build()
        // Unlike StartSessionsRequestMapper, the message id here is request.uuid, not a fixed
        // request-type name.
        return MessageProto.RequestMessage.newBuilder()
                .setPath(3)
                .setId(request.uuid)
                .setBody(session.toByteString())
                .build()
                .toByteArray()
    }
}
