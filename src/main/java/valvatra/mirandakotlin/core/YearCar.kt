/*
 * A serializable selectable year entry, defaulting to ITEM state and YEAR item type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class YearCar(val id: Long, override val name: String,
                   override val state: SelectableItem.State = SelectableItem.State.ITEM,
                   override val itemType: SelectableItem.ItemType = SelectableItem.ItemType.YEAR) : SelectableItem(), Serializable {
    /**
     * Overrides the state copy with a new instance that keeps id, name and itemType.
     */
    override fun copy(state: SelectableItem.State) = YearCar(id, name, state, itemType)
}
