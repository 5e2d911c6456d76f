/*
 * Enumerates three request states: waiting, confirmed, and waiting for cancellation.
 */
package valvatra.mirandakotlin.core

enum class RequestState {
    WAITING,
    CONFIRMED,
    WAITING_CANCEL
}
