/*
 * Four fieldless constants whose ordinals follow declaration order, with REQUEST_COMPLETE at 0.
 */
package valvatra.mirandakotlin.core

enum class Action {
    REQUEST_COMPLETE,
    NEXT_REQUEST_COMPLETE,
    TRIP_OFFER_REJECT,
    HIDDEN_REQUEST_COMPLETE
}
