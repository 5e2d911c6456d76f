/*
 * Serializable selectable car country item keyed by a numeric id, starting as UNCHECKED_ITEM with
 * COUNTRY_CAR type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class CountryCar(
    val id: Long,
    override val name: String,
    override val state: State = State.UNCHECKED_ITEM,
    override val itemType: ItemType = ItemType.COUNTRY_CAR
) : SelectableItem(), Serializable {

    /**
     * The return type is inferred as CountryCar, and only the state changes in the new item.
     */
    override fun copy(state: State) = CountryCar(
        id = id,
        name = name,
        state = state,
        itemType = itemType
    )

}
