/*
 * Maps a BrandResponse to a BrandCar with the same id and name, always starting in the
 * UNCHECKED_ITEM selection state.
 */
package valvatra.data.models

import valvatra.data.models.utax.BrandResponse
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.SelectableItem

val brandCar = object : Mapper<BrandResponse, BrandCar> {
    override fun invoke(arg: BrandResponse) = with(arg) {
        BrandCar(id, name, SelectableItem.State.UNCHECKED_ITEM)
    }

}
