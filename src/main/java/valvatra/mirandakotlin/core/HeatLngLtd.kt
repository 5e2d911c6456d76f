/*
 * Serializable pair of latitude and longitude values.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class HeatLngLtd(
    val lat: Double,
    val lng: Double
):Serializable
