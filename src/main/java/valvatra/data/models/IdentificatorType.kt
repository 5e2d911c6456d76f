/*
 * Lists message kinds, each with a fixed numeric id from 1 to 7.
 */
package valvatra.data.models

enum class IdentificatorType(val id: Int) {
    PING(1),
    PONG(2),
    REQUEST(3),
    RESPONSE(4),
    EVENT(5),
    SUBSCRIBE(6),
    SUBSCRIBE_RESULT(7)
}
