/*
 * Serializable single-id data class, equal whenever the ids match.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverWorkingShiftEventCanceledEntity(val id: String) : Serializable
