/*
 * Maps the protobuf response status onto the app's MessageStatus, and only SUCCESS becomes
 * success.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageStatus
import pro.valvatra.amelia.proto.MessageProto

internal object StatusResponseMapper : (MessageProto.ResponseStatus) -> MessageStatus {

    override operator fun invoke(response: MessageProto.ResponseStatus): MessageStatus {
        return when(response) {
            MessageProto.ResponseStatus.SUCCESS -> {
                MessageStatus.SUCCESS
            }
            MessageProto.ResponseStatus.FAILURE -> {
                MessageStatus.FAILURE
            }
            else -> {
                // Every other enum constant also falls back to FAILURE, so a status not listed
                // here reads as a failure instead of throwing.
                MessageStatus.FAILURE
            }
        }
    }

}
