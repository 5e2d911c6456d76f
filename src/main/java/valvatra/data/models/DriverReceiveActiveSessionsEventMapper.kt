/*
 * Decodes raw bytes as a DriverReceiveActiveSessionsEvent. It then wraps the event's sessions
 * list, converted by the list mapper built from activeSessionEntity, in a
 * DriverReceiveActiveSessionsEventEntity.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.DriverReceiveActiveSessionsEventEntity
import pro.valvatra.amelia.proto.driver.EventProto.DriverReceiveActiveSessionsEvent

internal object DriverReceiveActiveSessionsEventMapper :
    (ByteString) -> DriverReceiveActiveSessionsEventEntity {
    override fun invoke(source: ByteString): DriverReceiveActiveSessionsEventEntity {
        // parseFrom throws InvalidProtocolBufferException on bytes that do not decode as this
        // message, and nothing here catches it.
        val driverReceiveActiveSessionEvent =
            DriverReceiveActiveSessionsEvent.parseFrom(source)

        return DriverReceiveActiveSessionsEventEntity(
            activeSessionEntity.asListMapper().invoke(
                driverReceiveActiveSessionEvent.sessionsList
            )
        )
    }
}
