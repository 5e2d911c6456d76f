/*
 * A single chat update linking the sender, message type, message and chat.
 */
package valvatra.data.utils.chat.entity

data class ChatUpdateEntity(
	val id: Long,
	val user: ChatUserEntity,
	val messageType: String,
	val message: ChatMessageEntity,
	val chat: ChatEntity
)
