/*
 * Two fieldless constants: INCREMENT at ordinal 0 and DECREMENT at 1.
 */
package valvatra.mirandakotlin.core

enum class ActionType {
    INCREMENT,
    DECREMENT
}
