/*
 * Marks, per chat request, which message was last read and when, built from an update or as a
 * zeroed placeholder.
 */
package valvatra.data.utils.chat.entity

data class ChatReadMessageEntity(
	val chatId: Long,
	val messageId: Long,
	val requestId: String,
	val createdAt: Long
) {

	constructor(update: ChatUpdateEntity) : this(
		update.chat.id,
		update.message.id,
		update.chat.requestUuid,
		update.message.createdAt
	)

	/**
	 * Used as the fallback when no stored read marker matches the request.
	 */
	constructor() : this(0, 0, "", 0)
}
