/*
 * Arrival bonus settings for a queue type over a distance range.
 */
package valvatra.mirandakotlin.core.entities.bonus

data class ArrivalBonuses(
    val isEnabled: Boolean,
    val queueType: String,
    val minDistance: Double,
    val maxDistance: Double,
    val baseValue: Float,
    val valuePerKm: Float
)
