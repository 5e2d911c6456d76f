/*
 * Serializable image reference: an id plus a free-form type string.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class SessionImageEntity(val id: String, val type: String) : Serializable
