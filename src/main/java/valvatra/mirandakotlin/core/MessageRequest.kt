/*
 * Carries a request's kind and an untyped body, plus an optional uuid.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class MessageRequest(
    val uuid: String = "",
    val requestId: RequestIdType,
    val body: Any
): Serializable
