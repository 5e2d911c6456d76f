/*
 * Coordinate pair read from the JSON keys lat and lon as Float values.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class PointModel(
    @SerializedName("lat")
    val latitude: Float,
    @SerializedName("lon")
    val longitude: Float
)
