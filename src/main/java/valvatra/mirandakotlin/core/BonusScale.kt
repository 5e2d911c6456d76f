/*
 * One step of a bonus scale, a trips count paired with an amount, serializable so it can sit
 * inside a serializable bonus.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class BonusScale(
        val tripsCount: Int,
        val amount: Int
) : Serializable
