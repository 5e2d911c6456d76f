/*
 * Maps a parking response to a Parking, with its location converted through locationParking.
 */
package valvatra.data.models

import valvatra.data.models.utax.ParkingResponse
import valvatra.mirandakotlin.core.entities.parking.Parking
import valvatra.mirandakotlin.core.entities.parking.ParkingType

internal object ParkingMapper: (ParkingResponse) -> Parking {

    override fun invoke(builder: ParkingResponse): Parking {
        // The type is always HOME, whatever the response holds. The id, name and both timestamps
        // are copied as they are.
        return Parking(
            builder.id,
            ParkingType.HOME,
            builder.name,
            builder.createdAt,
            builder.updatedAt,
            builder.location.let(locationParking)
        )
    }

}
