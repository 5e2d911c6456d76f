/*
 * Wraps an untyped body as an event; Java serialization succeeds only if that body is serializable
 * too.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class MessageEvent(val body: Any): Serializable
