/*
 * Maps a brand response to a selectable ModelCar item that carries its id and name.
 */
package valvatra.data.models

import valvatra.data.models.utax.BrandResponse
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.SelectableItem

internal object ModelCarMapper: (BrandResponse) -> ModelCar {

    override fun invoke(builder: BrandResponse): ModelCar {
        // Every item starts as UNCHECKED_ITEM, and no selection state is read from the response.
        return ModelCar(
            builder.id,
            builder.name,
            SelectableItem.State.UNCHECKED_ITEM
        )
    }

}
