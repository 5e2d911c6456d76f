/*
 * Pairs a session identifier with a Long mileage, and is Java-serializable.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartWorkingShiftRequestEntity(
    val sessionId: String,
    val mileage: Long
) : Serializable
