/*
 * Copies latitude and longitude unchanged from the transport model into the core TargetLocation;
 * TargetRoboMapper uses it for each target's location.
 */
package valvatra.data.models

import valvatra.data.models.utax.TargetLocationModel
import valvatra.mirandakotlin.core.TargetLocation

internal object TargetLocationMapper : (TargetLocationModel) -> TargetLocation {

    override fun invoke(message: TargetLocationModel): TargetLocation {
        return TargetLocation(
            lat = message.lat,
            lon = message.lon
        )
    }

}
