/*
 * Holds only whether the card list is currently open.
 */
package valvatra.mirandakotlin.core

data class SelectionEntity(
    val isCardListOpen: Boolean
)
