/*
 * Serializable value with just an id, which copy and equals use.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class SetFinishingWorkingShiftResponseEntity(val id: String) : Serializable
