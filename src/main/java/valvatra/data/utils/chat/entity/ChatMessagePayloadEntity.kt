/*
 * Holds a message payload: its status, validity limit and driver details.
 */
package valvatra.data.utils.chat.entity

data class ChatMessagePayloadEntity(
	val status: String,
	val validTill: Long,
	val driver: ChatDriverPayloadEntity
)
