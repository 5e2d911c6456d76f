/*
 * Serializable selectable city item whose defaults are an empty id and name, ITEM state and
 * CITY_INPUT type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class City(
    val id: String = "",
    override val name: String = "",
    override val state: State = State.ITEM,
    override val itemType: ItemType = ItemType.CITY_INPUT
) : SelectableItem(), Serializable {

    /**
     * Builds a new City that differs only in state.
     */
    override fun copy(state: State): City = City(
        id = id,
        name = name,
        state = state,
        itemType = itemType
    )
}
