/*
 * Holds route distance, duration and a nullable polyline string that Gson fills from JSON.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class OfferRouteModel(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("polyline")
    val polyline: String?
)
