/*
 * Serializable value with only an id, which copy can replace.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverRestEventEntity(val id: String) : Serializable
