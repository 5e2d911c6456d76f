/*
 * Gson-mapped chat with nullable id and request_uuid but a non-nullable isSealed flag.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatDTO(
    @SerializedName("id") val id: Long?,
    @SerializedName("request_uuid") val requestUuid: String?,
    @SerializedName("is_sealed") val isSealed: Boolean,
)
