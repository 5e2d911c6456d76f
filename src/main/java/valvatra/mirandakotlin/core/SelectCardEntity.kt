/*
 * Pairs an optional default card with the card-list open flag.
 */
package valvatra.mirandakotlin.core

data class SelectCardEntity(
    val defaultCard: PaymentMethodEntity? = null,
    val isCardListOpen: Boolean
)
