/*
 * Groups an enable flag, a minimum multiplier and a scope string immutably.
 */
package valvatra.mirandakotlin.core

data class DriverFilter(
    val isEnable: Boolean,
    val minMultiplier: Double,
    val scope: String
)
