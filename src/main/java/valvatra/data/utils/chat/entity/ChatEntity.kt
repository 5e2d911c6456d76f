/*
 * Links a numeric chat id to a request UUID string and a sealed flag.
 */
package valvatra.data.utils.chat.entity

data class ChatEntity(
    val id: Long,
    val requestUuid: String,
    val isSealed: Boolean,
)
