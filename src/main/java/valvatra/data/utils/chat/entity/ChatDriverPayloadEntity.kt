/*
 * Holds driver details and a coordinate pair, and every field is required.
 */
package valvatra.data.utils.chat.entity

data class ChatDriverPayloadEntity(
    val avatar: String,
    val name: String,
    val location: ChatLocationEntity,
    val rating: Double,
    val id: String,
)
