/*
 * Sealed, serializable base for list entries that each expose a display state, name and item type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

sealed class SelectableItem : Serializable {
    enum class State {
        HEADER, SELECTED_ITEM, ITEM, CHECKED_ITEM, UNCHECKED_ITEM
    }

    enum class ItemType {
        CITY_INPUT, GENDER_INPUT, BRAND_CAR, MODEL_CAR, COLOR_CAR, COUNTRY_CAR, VEHICLE_TYPE, YEAR
    }

    abstract val state: State
    abstract val name: String
    abstract val itemType: ItemType

    /**
     * Lets callers switch an item's state without knowing its subclass.
     */
    abstract fun copy(state: State): SelectableItem
}
