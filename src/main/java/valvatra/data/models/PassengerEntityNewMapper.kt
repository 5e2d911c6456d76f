/*
 * Maps a PassengerModel to a PassengerEntity, passing the name, picture, rating and new flag
 * through unchanged.
 */
package valvatra.data.models

import valvatra.data.models.utax.PassengerModel
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity

internal object PassengerEntityNewMapper: (PassengerModel) -> PassengerEntity {

    override fun invoke(builder: PassengerModel): PassengerEntity {
        // A null id is replaced by an empty string, so the entity never receives null here.
        return PassengerEntity(
            builder.nameStr,
            builder.id ?: "",
            builder.profilePic,
            builder.rating,
            builder.isNew
        )
    }

}
