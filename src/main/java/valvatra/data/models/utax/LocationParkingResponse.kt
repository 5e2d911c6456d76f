/*
 * Holds a latitude and longitude pair that Gson reads from "lat" and "lng".
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class LocationParkingResponse(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
