/*
 * Builds a TemplateDestinationModel by copying id, address name, name, radius, location and
 * anti-sector. The model has no cellIds, so the entity's cell ids are not carried over.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel

internal object TemplateDestinationModelMapper : (TemplateDestinationEntity) -> TemplateDestinationModel {
    override fun invoke(message: TemplateDestinationEntity): TemplateDestinationModel {

        return TemplateDestinationModel(
            id = message.id,
            addressName = message.addressName,
            name = message.name,
            radius = message.radius,
            location = message.location,
            antiSector = message.antiSector,
        )
    }
}
