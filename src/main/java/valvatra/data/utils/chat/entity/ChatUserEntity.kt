/*
 * Identifies a chat participant by id, user type and display name.
 */
package valvatra.data.utils.chat.entity

data class ChatUserEntity(
	val userId: Long,
	val userType: String,
	val name: String
)
