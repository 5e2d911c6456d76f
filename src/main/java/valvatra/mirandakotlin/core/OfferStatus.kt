/*
 * Names three offer states; OfferEntity keeps its status as a plain String instead.
 */
package valvatra.mirandakotlin.core

enum class OfferStatus {
    PROCESSING, DELETED, ACCEPTED
}
