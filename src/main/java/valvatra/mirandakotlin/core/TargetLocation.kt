/*
 * Serializable pair of Double coordinates, lat and lon.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class TargetLocation(
    val lat: Double,
    val lon: Double
) : Serializable
