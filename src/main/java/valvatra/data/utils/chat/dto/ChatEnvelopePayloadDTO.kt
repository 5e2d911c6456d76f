/*
 * Gson model of one chat envelope payload, with every field nullable and defaulting to null. A
 * sender can build it with named arguments, setting only the fields its message needs. When
 * parsing, a key absent from the JSON leaves its property null.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatEnvelopePayloadDTO(
    @SerializedName("chat_id") val chatId: Long? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("request_uuid") val requestUUID: String? = null,
    @SerializedName("message_id") val messageId: Long? = null,
    @SerializedName("is_typing") val isTyping: Boolean? = null,
    @SerializedName("latest_update_id") val latestUpdateId: Long? = null,
    @SerializedName("accuracy") val accuracy: Double? = null,
    @SerializedName("altitude") val altitude: Double? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("time") val time: Long? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("id") val id: String? = null,
)
