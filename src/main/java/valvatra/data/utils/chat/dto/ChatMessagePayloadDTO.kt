/*
 * Gson model of a message payload, with driver nested as ChatDriverPayloadDTO.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatMessagePayloadDTO(
    @SerializedName("status") val status: String?,
    @SerializedName("valid_till") val validTill: Long?,
    @SerializedName("driver") val driver: ChatDriverPayloadDTO?,
)
