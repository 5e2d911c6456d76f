/*
 * Gson-mapped connect message: a type string plus an optional version-and-user payload.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatConnectDTO(
    @SerializedName("payload") val payload: ChatConnectPayloadDTO?,
    @SerializedName("type") val type: String?,
)
