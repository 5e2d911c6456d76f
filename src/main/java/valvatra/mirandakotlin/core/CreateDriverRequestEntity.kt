/*
 * Pairs wshId with a session type; sessionId defaults to empty, and payload to an empty Byte
 * array.
 */
package valvatra.mirandakotlin.core

data class CreateDriverRequestEntity(
    val wshId: String,
    val requestType: SessionTypeEntity,
    val sessionId: String = "",
    val payload: Any = emptyArray<Byte>()
)
