/*
 * Serializable heat map settings: a maximum, a colour, a transparency and nested lists of hexagon
 * numbers.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class HeatMap(
    val max: Double,
    val color: String,
    val transparency: Double,
    val hexagon: List<List<Double>>
):Serializable
