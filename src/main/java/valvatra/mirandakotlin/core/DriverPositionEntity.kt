/*
 * Records one driver position fix with a point, motion readings, request id and timestamp.
 */
package valvatra.mirandakotlin.core

data class DriverPositionEntity(
    val point: PointEntity,
    val accuracy: Float,
    val bearing: Float,
    val altitude: Float,
    val accelerate: Float,
    val speed: Float,
    val requestId: String,
    val timeStamp: Long
)
