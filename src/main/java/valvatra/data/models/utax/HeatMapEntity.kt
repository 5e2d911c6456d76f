/*
 * Gson model of heat map styling: a maximum, a color string, a transparency, and a hexagon given
 * as nested lists of Doubles.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class HeatMapEntity(
    @SerializedName("max")
    val max: Double,

    @SerializedName("color")
    val color: String,

    @SerializedName("transparency")
    val transparency: Double,

    @SerializedName("hexagon")
    val hexagon: List<List<Double>>,
)
