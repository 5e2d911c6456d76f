/*
 * Decodes raw bytes into a finish-working response that keeps only the id field of the parsed
 * message.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.FinishWorkingResponse
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

internal object FinishWorkingShiftResponseMapper : (ByteString) -> FinishWorkingResponse {

    override fun invoke(bytes: ByteString): FinishWorkingResponse {

        val responseProto = WorkingShiftProto.FinishWorkingShiftRequest.parseFrom(bytes)

        // Every other field of the parsed message is dropped here.
        return FinishWorkingResponse(
            id = responseProto.id
        )
    }
}
