/*
 * Serializable data class wrapping one id string, compared by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverWorkingShiftEventFinishEntity(val id: String) : Serializable
