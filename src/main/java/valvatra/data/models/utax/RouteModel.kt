/*
 * Route as read from JSON by Gson, holding its waypoint list; Serializable so it can be written
 * out as a Java object.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RouteModel(
    @SerializedName("waypoints")
    var waypoints: List<WaypointModel>? = emptyList()
): Serializable
