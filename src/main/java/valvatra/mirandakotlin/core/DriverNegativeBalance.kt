/*
 * Pairs a flag saying whether the driver's balance is negative with a message.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverNegativeBalance(
    val isBalanceNegative: Boolean,
    val message: String
) : Serializable
