/*
 * Serializable single-id data class, compared by its id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class SetFinishingWorkingShiftRequestEntity(val id: String) : Serializable
