/*
 * Lists the three kinds of message: ping-pong, request and subscribe.
 */
package valvatra.mirandakotlin.core

enum class MessageType {
    PING_PONG,
    REQUEST,
    SUBSCRIBE
}
