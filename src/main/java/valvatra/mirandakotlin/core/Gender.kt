/*
 * Represents a selectable gender option. copy(state) builds a new Gender with the given State and
 * keeps id, name, gender and item type.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Entity for the gender value
 */
data class Gender(
    val id: String,
    override val name: String,
    override val state: State,
    val gender: GenderState = GenderState.MALE,
    override val itemType: ItemType = ItemType.GENDER_INPUT,
) : SelectableItem(), Serializable {

    /**
     * Each option carries its lowercase text in nameGender.
     */
    enum class GenderState(val nameGender: String) {
        MALE("male"), FEMALE("female")
    }

    override fun copy(state: State): Gender {
        return Gender(id, name, state, gender, itemType)
    }
}
