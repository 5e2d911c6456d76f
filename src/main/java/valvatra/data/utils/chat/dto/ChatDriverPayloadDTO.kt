/*
 * Gson-mapped driver details; every field is nullable, and the JSON key "loc" fills the location
 * property.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatDriverPayloadDTO(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("loc") val location: ChatLocationDTO?,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("id") val id: String?,
)
