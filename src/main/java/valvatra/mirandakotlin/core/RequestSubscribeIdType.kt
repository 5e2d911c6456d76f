/*
 * Enumerates request subscribe id types; only SUBSCRIBE is defined.
 */
package valvatra.mirandakotlin.core

enum class RequestSubscribeIdType {
    SUBSCRIBE
}
