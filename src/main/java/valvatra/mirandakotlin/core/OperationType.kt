/*
 * Gives the direction of a change as either increase or decrease.
 */
package valvatra.mirandakotlin.core

enum class OperationType {
    INCREASE, DECREASE
}
