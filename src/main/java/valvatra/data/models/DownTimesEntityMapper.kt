/*
 * Copies a down-time model's type, finished flag, start time and finish time into a
 * DownTimesEntity. They are passed by position, so this order must match the constructor's
 * parameters.
 */
package valvatra.data.models

import valvatra.data.models.utax.DownTimesModel
import valvatra.mirandakotlin.core.entities.requests.DownTimesEntity

internal object DownTimesEntityMapper : (DownTimesModel) -> DownTimesEntity {

    override fun invoke(model: DownTimesModel): DownTimesEntity = with(model) {
        DownTimesEntity(type, isFinished, startedAt, finishedAt)
    }

}
