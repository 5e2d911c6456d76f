/*
 * A route point. Every parameter has a default, so Kotlin adds a no-argument constructor, and
 * fields missing from the JSON keep these defaults. Serializable lets it be passed as a serialised
 * value.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WaypointModel(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lng")
    val lng: Double = 0.0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("ord")
    val ord: Int = 0,
) : Serializable
