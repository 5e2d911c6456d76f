/*
 * Immutable point holding latitude and longitude as single-precision Float values.
 */
package valvatra.mirandakotlin.core

data class PointEntity(
    val latitude: Float,
    val longitude: Float
)
