/*
 * Describes a reply by request kind, success or failure status, a code string, an untyped body and
 * a property list.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class MessageResponse(
    val uuid: String = "",
    val responseType: RequestIdType,
    val responseStatus: MessageStatus,
    val code: String,
    val body: Any,
    val properties: List<MessageProperty>
): Serializable
