/*
 * A selectable vehicle type with an id and name, defaulting to ITEM state and VEHICLE_TYPE item
 * type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class TypeCar(
    val id : Long,
    override val name: String,
    override val state: State = State.ITEM,
    override val itemType: ItemType = SelectableItem.ItemType.VEHICLE_TYPE
) : SelectableItem(), Serializable {

    /**
     * Builds a new car type with the given state, keeping id, name and itemType.
     */
    override fun copy(state: State): TypeCar {
        return TypeCar(id, name, state, itemType)
    }
}
