/*
 * Builds a PassengerTripEntity from a trip passenger model by copying its phone number and name,
 * in that positional order.
 */
package valvatra.data.models

import valvatra.data.models.utax.PassengerTripModel
import valvatra.mirandakotlin.core.entities.requests.PassengerTripEntity

internal object PassengerTripEntityMapper: (PassengerTripModel) -> PassengerTripEntity {

    override fun invoke(builder: PassengerTripModel): PassengerTripEntity {
        return PassengerTripEntity(builder.phoneNumber, builder.name)
    }

}
