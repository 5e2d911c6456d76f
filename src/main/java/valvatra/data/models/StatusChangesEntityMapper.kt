/*
 * Copies status, time and ord one-to-one from the transport model into the request entity, with no
 * conversion or validation.
 */
package valvatra.data.models

import valvatra.data.models.utax.StatusChangesModel
import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity

internal object StatusChangesEntityMapper : (StatusChangesModel) -> StatusChangesEntity {
    override fun invoke(message: StatusChangesModel): StatusChangesEntity {
        return StatusChangesEntity(
            status = message.status,
            time = message.time,
            ord = message.ord
        )
    }
}
