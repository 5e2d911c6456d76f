/*
 * Serializable id-only data class; equality and hashing use id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverWorkingShiftEventStartEntity(val id: String) : Serializable
