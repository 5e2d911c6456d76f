/*
 * Holds one named waypoint with coordinates, a type label and an ordering number; Gson maps each
 * property from the JSON key given.
 */
package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All defaults let Kotlin emit a no-argument constructor.
 */
data class WaypointBalance(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("lng")
        var lng: Double = 0.0,
        @SerializedName("type")
        var type: String = "",
        @SerializedName("ord")
        var ord: Int = 0
) : Serializable
