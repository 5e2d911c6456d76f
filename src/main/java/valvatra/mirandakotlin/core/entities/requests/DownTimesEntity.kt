/*
 * Mutable serializable downtime record with a type, a finished flag, and start and finish times.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class DownTimesEntity(
    var type: String = "",
    var isFinished: Boolean = false,
    var startedAt: String = "",
    var finishedAt: String? = null

) : Serializable
