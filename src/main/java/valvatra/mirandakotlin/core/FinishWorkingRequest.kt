/*
 * Carries two ids and a mileage, serializable through Java object streams.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class FinishWorkingRequest(
    val id: String,
    val sessionId: String,
    val mileage: Long,
) : Serializable
