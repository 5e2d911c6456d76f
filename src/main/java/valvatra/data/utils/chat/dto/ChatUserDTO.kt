/*
 * Gson maps the user attached to a chat update.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * The snake_case keys user_id and user_type map to camelCase properties, and all three fields may
 * be null.
 */
data class ChatUserDTO(
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("user_type")
    val userType: String?,
    @SerializedName("name")
    val name: String?,
)
