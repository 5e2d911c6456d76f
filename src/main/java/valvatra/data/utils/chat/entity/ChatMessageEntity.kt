/*
 * Chat message model in which only id and createdAt are required; every other field may be null.
 */
package valvatra.data.utils.chat.entity

/**
 * Location here is a String, unlike the ChatLocationEntity coordinates in the driver payload.
 */
data class ChatMessageEntity(
    val id: Long,
    val createdAt: Long,
    val requestStatus: String?,
    val isHidden: Boolean?,
    val chatAction: String?,
    val text: String?,
    val readAt: Long?,
    val payload: ChatMessagePayloadEntity?,
    val relatedMessageId: Long?,
    val isPinned: Boolean?,
    val location: String?,
)
