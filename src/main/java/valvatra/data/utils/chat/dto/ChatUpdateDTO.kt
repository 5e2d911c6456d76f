/*
 * Gson maps one chat update, with its id, sender, message kind, message and chat.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so JSON keys that are missing come through as null.
 */
data class ChatUpdateDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("user")
    val user: ChatUserDTO?,
    @SerializedName("message_type")
    val messageType: String?,
    @SerializedName("message")
    val message: ChatMessageDTO?,
    @SerializedName("chat")
    val chat: ChatDTO?,
)
