/*
 * Serializable holder of one non-null id, compared by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverPauseFinishedEventEntity(val id: String) : Serializable
