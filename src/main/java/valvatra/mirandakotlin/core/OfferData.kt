/*
 * Pairs an offer id with its status.
 */
package valvatra.mirandakotlin.core

data class OfferData(
    val id: String,
    val status: OfferStatus
)
