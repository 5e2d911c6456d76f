/*
 * Selectable car brand whose state defaults to ITEM and item type to BRAND_CAR.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class BrandCar(
        val id: Long,
        override val name: String,
        override val state: SelectableItem.State = SelectableItem.State.ITEM,
        override val itemType: SelectableItem.ItemType = SelectableItem.ItemType.BRAND_CAR
) : Serializable, SelectableItem() {

    /**
     * Builds a new BrandCar with only the state replaced, keeping id, name and itemType.
     */
    override fun copy(state: SelectableItem.State) = BrandCar(id, name, state, itemType)
}
