/*
 * Mutable Gson model of a position as lat and lng doubles.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CabLocationModel(
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("lng")
    var lng: Double,
)
