/*
 * Maps the response to an add-new-card request into AddingNewCardEntity, passing the response url
 * through as redirectUrl and its uuid as the entity id.
 */
package valvatra.data.models

import valvatra.data.models.utax.AddingNewCardResponse
import valvatra.mirandakotlin.core.AddingNewCardEntity

val addingCartEntity = object : Mapper<AddingNewCardResponse, AddingNewCardEntity> {
    override fun invoke(arg: AddingNewCardResponse): AddingNewCardEntity {
        return AddingNewCardEntity(
                redirectUrl = arg.url,
                id = arg.uuid
        )
    }
}
