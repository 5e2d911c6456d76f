/*
 * Reads the server's start-shift reply from protobuf bytes and copies only its id into the core
 * response object.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.StartWorkingResponse
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

/**
 * Convert start working shift response to [StartWorkingResponse]
 */
internal object StartWorkingShiftResponseMapper : (ByteString) -> StartWorkingResponse {

    override operator fun invoke(message: ByteString): StartWorkingResponse {
        // run binds the parsed proto as this, and malformed bytes make parseFrom throw before any
        // object is built.
        return WorkingShiftProto.StartWorkingShiftResponse.parseFrom(message).run {
            StartWorkingResponse(
                id = this.id
            )
        }
    }

}
