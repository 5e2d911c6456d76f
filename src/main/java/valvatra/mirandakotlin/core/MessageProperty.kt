/*
 * Named value of any type; serializing it succeeds only if value is Serializable.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class MessageProperty(val name: String, val value: Any) : Serializable
