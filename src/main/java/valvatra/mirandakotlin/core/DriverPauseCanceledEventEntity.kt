/*
 * Single-id Serializable data class; hashCode and equals derive from id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverPauseCanceledEventEntity(val id: String) : Serializable
