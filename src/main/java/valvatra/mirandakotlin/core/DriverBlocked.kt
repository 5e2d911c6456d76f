/*
 * Pairs a blocked flag with its message in one serializable value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverBlocked(
    val isBlocked: Boolean,
    val message: String
) : Serializable
