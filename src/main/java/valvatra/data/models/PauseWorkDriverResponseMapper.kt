/*
 * Turns protobuf bytes from the server into a SetFinishingWorkingShiftResponseEntity that carries
 * only the parsed message's id.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal object PauseWorkDriverResponseMapper : Function1<ByteString, SetFinishingWorkingShiftResponseEntity> {
    override fun invoke(source: ByteString): SetFinishingWorkingShiftResponseEntity {
        // If the bytes are malformed, parseFrom throws InvalidProtocolBufferException, and nothing
        // here catches it, so it reaches the caller.
        val response = WorkingShiftProto.SetFinishingWorkingShiftRequest.parseFrom(source)

        return SetFinishingWorkingShiftResponseEntity(
            id = response.id
        )
    }
}
