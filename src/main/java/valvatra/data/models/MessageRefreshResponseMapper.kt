/*
 * Builds a MessageResponse from a protobuf ResponseMessage. The status goes through
 * statusResponse, and the properties go through the list mapper that asListMapper returns for
 * messageProperty.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.RequestIdType

import pro.valvatra.amelia.proto.MessageProto

internal object MessageRefreshResponseMapper: (MessageProto.ResponseMessage) -> MessageResponse {

    override fun invoke(builder: MessageProto.ResponseMessage): MessageResponse {
        // The request type is fixed to START_END_SESSION, whatever the incoming message holds.
        return MessageResponse(
            builder.requestId,
            RequestIdType.START_END_SESSION,
            statusResponse(builder.status),
            builder.code,
            builder.body,
            messageProperty.asListMapper()(builder.propertiesList)
        )
    }

}
