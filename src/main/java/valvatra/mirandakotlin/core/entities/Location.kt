/*
 * Gson-mapped lat and lng pair of doubles, marked Serializable for Java object serialization.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
) : Serializable
