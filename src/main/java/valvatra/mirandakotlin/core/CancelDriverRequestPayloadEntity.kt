/*
 * Serializable payload holding only the request id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class CancelDriverRequestPayloadEntity(
        val requestId: String
) : Serializable
