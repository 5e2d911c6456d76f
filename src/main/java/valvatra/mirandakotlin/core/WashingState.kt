/*
 * Names four washing states: request, confirmed, waiting for info and empty.
 */
package valvatra.mirandakotlin.core

enum class WashingState {

    REQUEST,

    CONFIRMED,

    WAITING_INFO,

    EMPTY

}
