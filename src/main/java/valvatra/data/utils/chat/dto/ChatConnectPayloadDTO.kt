/*
 * Gson-mapped payload holding a version string and a nullable ChatUserDTO.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatConnectPayloadDTO(
    @SerializedName("version") val version: String?,
    @SerializedName("user") val user: ChatUserDTO?,
)
