/*
 * Serializable record of one status change: status and time strings plus a Long ord.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class StatusChangesEntity(
    var status: String = "",
    var time: String = "",
    var ord: Long = 0L
) : Serializable
