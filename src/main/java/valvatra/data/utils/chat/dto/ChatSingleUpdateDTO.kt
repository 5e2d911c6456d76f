/*
 * Gson maps JSON that holds one chat update and its type string.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatSingleUpdateDTO(
    @SerializedName("payload")
    val payload: ChatUpdateDTO?,
    @SerializedName("type")
    val type: String?,
)
