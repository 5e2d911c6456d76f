/*
 * Holds trip and mileage totals under an id.
 */
package valvatra.mirandakotlin.core

/**
 * Every field except id defaults to zero.
 */
data class DriverWorkingShiftStatisticEntity(
    val id: String,
    val tripsCount: Int = 0,
    val tripsAmount: Double = 0.0,
    val totalDuration: Long = 0,
    val totalMileage: Long = 0,
    val idleMileage: Long = 0,
    val tripsMileage: Long = 0
)
