/*
 * Gson maps a batch of chat updates under "payload", along with a "type" string.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatUpdatesListDTO(
    @SerializedName("payload")
    val payload: List<ChatUpdateDTO>?,
    @SerializedName("type")
    val type: String?,
)
