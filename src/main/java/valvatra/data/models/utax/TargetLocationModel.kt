/*
 * Maps the JSON keys lat and lng to a coordinate pair.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TargetLocationModel(
    @SerializedName("lat")
    val lat: Double = 0.0,

    @SerializedName("lng")
    val lon: Double = 0.0
)
