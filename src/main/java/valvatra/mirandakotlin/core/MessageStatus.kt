/*
 * Gives the outcome that a message response reports as its status.
 */
package valvatra.mirandakotlin.core

enum class MessageStatus {
    SUCCESS,
    FAILURE
}
