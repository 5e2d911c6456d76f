/*
 * Turns a brand-and-model response into a BrandModelCar, building the ModelCar from the wrapped
 * data's id and name and the brand through brandCar, with both starting unchecked.
 */
package valvatra.data.models

import valvatra.data.models.utax.BrandModelDataResponse
import valvatra.mirandakotlin.core.BrandModelCar
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.SelectableItem

val brandAndModel = object : Mapper<BrandModelDataResponse, BrandModelCar> {
    override fun invoke(arg: BrandModelDataResponse) = with(arg) {
        BrandModelCar(
            model = ModelCar(data.id, data.name, SelectableItem.State.UNCHECKED_ITEM),
            brand = brandCar(data.brand)
        )
    }

}
