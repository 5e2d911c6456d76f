/*
 * Computes an arrival bonus: the base value plus the per-unit value times the client distance
 * beyond the minimum, capped at the maximum, then truncated.
 */
package valvatra.mirandakotlin.utils

import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

/**
 * Example: with a minimum of 2000, a maximum of 10000 and a value of 10, a distance of 7.5 gives
 * 5.5 × 10 = 55 plus the base. A distance of 15 is capped at 10 and gives 100.
 */
@Deprecated("UNUSED")
fun calculateBonus(
    tarrifs: Tarrifs,
    distanceToClient: Double,
): Int = (distanceToClient - tarrifs.arrivalBonusMinDistance / 1000).let { clientDistance ->
    tarrifs.arrivalBonusBaseValue + (
        tarrifs.arrivalBonusValue * if (clientDistance > tarrifs.arrivalBonusMaxDistance / 1000) {
            (tarrifs.arrivalBonusMaxDistance / 1000).toDouble()
        } else {
            clientDistance
        }
        ).toInt()
}
