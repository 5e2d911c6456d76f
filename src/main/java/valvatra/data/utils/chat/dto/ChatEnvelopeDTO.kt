/*
 * Models chat envelopes, each pairing a message_type string with a ChatEnvelopePayloadDTO, mapped
 * by Gson to the keys message_type and payload. Each companion factory hard-codes one type literal
 * and fills only the payload fields that type uses. It passes them by name, so every other payload
 * field keeps its constructor default. Callers choose the factory for the action instead of
 * pairing type strings with payloads by hand.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatEnvelopeDTO(
    @SerializedName("message_type") val messageType: String?,
    @SerializedName("payload") val payload: ChatEnvelopePayloadDTO?,
) {
    companion object {

        /**
         * Text message: chatId names the target chat and message goes into the payload's text
         * field.
         */
        fun newTextMessage(
            chatId: Long,
            message: String,
        ): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "text_message",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                    text = message,
                ),
            )
        }

        /**
         * Image message identifies the image only by the imageUrl string, alongside the chat id.
         */
        fun newImageMessage(
            chatId: Long,
            imageUrl: String
        ): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "image_message",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                    imageUrl = imageUrl,
                ),
            )
        }

        /**
         * Latitude and longitude are stored under the payload's short lat and lon names, while
         * accuracy, altitude and time keep theirs.
         */
        fun newLocationMessage(
            chatId: Long,
            accuracy: Double,
            altitude: Double,
            latitude: Double,
            longitude: Double,
            time: Long,
        ): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "location_message",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                    accuracy = accuracy,
                    altitude = altitude,
                    lat = latitude,
                    lon = longitude,
                    time = time,
                ),
            )
        }

        /**
         * Both paging values default to null, so newGetUpdates() fills neither;
         * newGetUpdates(offset = 5) sets offset alone.
         */
        fun newGetUpdates(offset: Int? = null, limit: Int? = null): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "get_updates",
                ChatEnvelopePayloadDTO(
                    offset = offset,
                    limit = limit,
                ),
            )
        }

        /**
         * Join by numeric chat id; the request-UUID variant below builds the same join_request
         * type with a different key.
         */
        fun newJoinRequestWithChatId(chatId: Long): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "join_request",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                ),
            )
        }

        /**
         * Same join_request type as the chat-id variant, but keyed by requestUUID, with chatId
         * left at its default.
         */
        fun newJoinRequestWithRequestUUID(requestUUID: String): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "join_request",
                ChatEnvelopePayloadDTO(
                    requestUUID = requestUUID,
                ),
            )
        }

        /**
         * Leave mirrors join: this variant keys leave_request by chat id, and the next keys it by
         * request UUID.
         */
        fun newLeaveRequestWithChatId(chatId: Long): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "leave_request",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                ),
            )
        }

        fun newLeaveRequestWithRequestUUID(requestUUID: String): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "leave_request",
                ChatEnvelopePayloadDTO(
                    requestUUID = requestUUID,
                ),
            )
        }

        /**
         * Read confirmation needs both the chat id and the id of the message being confirmed.
         */
        fun newReadConfirm(chatId: Long, messageId: Long): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "read_confirm",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                    messageId = messageId,
                ),
            )
        }

        /**
         * One factory covers both states: true for typing started and false for typing stopped.
         */
        fun newTyping(chatId: Long, isTyping: Boolean): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "typing",
                ChatEnvelopePayloadDTO(
                    chatId = chatId,
                    isTyping = isTyping,
                ),
            )
        }

        /**
         * Only latestUpdateId is set in the payload, with no chat id.
         */
        fun newCommitUpdates(latestUpdateId: Long): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "commit_updates",
                ChatEnvelopePayloadDTO(
                    latestUpdateId = latestUpdateId,
                ),
            )
        }

        /**
         * Disconnect carries just a free-form reason string, with no chat or request identifier.
         */
        fun newDisconnect(reason: String): ChatEnvelopeDTO {
            return ChatEnvelopeDTO(
                "disconnect",
                ChatEnvelopePayloadDTO(
                    reason = reason,
                ),
            )
        }
    }
}
