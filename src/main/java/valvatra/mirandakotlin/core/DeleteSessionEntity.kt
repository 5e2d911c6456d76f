/*
 * Serializable data class holding only an id, compared by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DeleteSessionEntity(val id: String) : Serializable
