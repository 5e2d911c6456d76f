/*
 * A named, id-bearing car model that acts as a selectable item and starts in the plain item state.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class ModelCar(
    val id: Long,
    override val name: String,
    override val state: SelectableItem.State = SelectableItem.State.ITEM,
    override val itemType: SelectableItem.ItemType = SelectableItem.ItemType.MODEL_CAR
): SelectableItem(), Serializable {
    /**
     * Delegates to the generated data class copy, keeping id and name so only the selection state
     * changes.
     */
    override fun copy(state: SelectableItem.State): ModelCar = copy(id = this.id, name = this.name, state = state)
}
