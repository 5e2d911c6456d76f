/*
 * Serializable request record: id and type are required, fields defaults to null and mode to
 * WAITING, and status simply returns mode.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * parentId is set only on a CANCEL_DRIVER_REQUEST entry and names the request it cancels.
 */
data class ActiveDriverRequestEntity(
    val id: String,
    val type: SessionTypeEntity,
    val fields: ActiveSessionEntity? = null,
    val mode: RequestState = RequestState.WAITING,
    val parentId: String? = null
) : Serializable {
    val status get() = mode
}
