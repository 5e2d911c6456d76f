/*
 * A Gson-mapped point read from the "lat" and "lng" keys, Serializable, whose toLocation passes
 * lat and then lng into a core Location.
 */
package valvatra.mirandakotlin.models

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.Location

import java.io.Serializable

data class StreetLocation(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
) : Serializable {

    fun toLocation() = Location(lat, lng)
}
