/*
 * Turns a received robo target into the core event entity. Id, flags and timestamps are copied
 * directly, the type string is translated into TargetType, and the location is converted through
 * TargetLocationMapper.
 */
package valvatra.data.models

import valvatra.data.models.utax.TargetRoboModel
import valvatra.mirandakotlin.core.RoboEventEntity

/**
 * Convert [TargetRoboModel] to Robo event entity
 */
internal object TargetRoboMapper : (TargetRoboModel) -> RoboEventEntity {

    override operator fun invoke(message: TargetRoboModel): RoboEventEntity {
        // Type strings are matched exactly and case-sensitively. An unknown or differently cased
        // value, such as "Base", becomes WASHER, the same as "washer".
        return RoboEventEntity(
            id = message.id,
            isActive = message.isActive,
            isReached = message.isReached,
            type = when (message.type) {
                "base" -> RoboEventEntity.TargetType.BASE
                "fuel_station" -> RoboEventEntity.TargetType.FUEL_STATION
                "washer" -> RoboEventEntity.TargetType.WASHER
                else -> RoboEventEntity.TargetType.WASHER
            },
            location = TargetLocationMapper.invoke(message.location),
            createdAt = message.createdAt,
            updatedAt = message.updatedAt
        )
    }

}
