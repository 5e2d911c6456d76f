/*
 * Route summary from JSON: distance and duration as doubles, plus the JSON geometry field kept as
 * polyline, which may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RoutesModel(
    @SerializedName("distance")
    val distance: Double,

    @SerializedName("duration")
    val duration: Double,

    @SerializedName("geometry")
    val polyline: String?
)
