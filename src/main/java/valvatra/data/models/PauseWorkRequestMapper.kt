/*
 * Serializes a MessageRequest into bytes in two layers: the body's id goes into an inner protobuf
 * message, and that message's bytes become the body of an outer RequestMessage.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftRequestEntity
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

// Wraps the finishing-working-shift request into a request message sent on path 24.
internal object PauseWorkRequestMapper : Function1<MessageRequest, ByteArray> {

    override fun invoke(source: MessageRequest): ByteArray {
        // The cast is unchecked, so any other body type throws ClassCastException; only requests
        // whose body is this entity may be passed here.
        val type = source.body as SetFinishingWorkingShiftRequestEntity
        return WorkingShiftProto.SetFinishingWorkingShiftRequest.newBuilder()
            .setId(type.id)
            .run {
                // Inside run, build() refers to the inner builder, so the inner message is built
                // and serialized first; source.uuid becomes the outer message's id.
                MessageProto.RequestMessage.newBuilder()
                    .setPath(24)
                    .setId(source.uuid)
                    .setBody(build().toByteString())
                    .build().toByteArray()
            }
    }
}
