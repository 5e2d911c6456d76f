package valvatra.data.models

import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel

internal object TemplateDestinationEntityMapper :
    (TemplateDestinationModel) -> TemplateDestinationEntity {

    override operator fun invoke(message: TemplateDestinationModel): TemplateDestinationEntity {
        // cellIds is always empty, so an entity sent through TemplateDestinationModelMapper
        // and back loses its cell ids.
        return TemplateDestinationEntity(
            id = message.id,
            addressName = message.addressName,
            name = message.name,
            radius = message.radius,
            location = message.location,
            antiSector = message.antiSector,
            cellIds = listOf()
        )
    }

}
