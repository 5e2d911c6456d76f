/*
 * Converts a CompensationRequestEntity into a CompensationRequestModel, keeping only the id and
 * using an empty string when the id is null.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.compensation.CompensationRequestEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationRequestModel

object CompensationRequestModelMapper : Mapper<CompensationRequestEntity, CompensationRequestModel> {
    override fun invoke(model: CompensationRequestEntity): CompensationRequestModel {
        return CompensationRequestModel(
            id = model.id ?: ""
        )
    }
}
