/*
 * Converts a parking location response into a core LocationParking holding the same coordinates,
 * passed positionally as lat then lng.
 */
package valvatra.data.models

import valvatra.data.models.utax.LocationParkingResponse
import valvatra.mirandakotlin.core.entities.parking.LocationParking

internal object LocationParkingMapper : (LocationParkingResponse) -> LocationParking {

    override fun invoke(model: LocationParkingResponse): LocationParking {

        return LocationParking(
            model.lat,
            model.lng
        )
    }
}
