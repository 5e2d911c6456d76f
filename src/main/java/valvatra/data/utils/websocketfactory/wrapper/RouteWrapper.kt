/*
 * Wraps each protobuf waypoint in a WaypointWrapper, keeping list order, and copies the route's
 * start and end cell ids unchanged.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class RouteWrapper(route: DriverOuterClass.Request.Route) {
    @SerializedName("waypoints")
    val waypoints = route.waypointsList.map {
        WaypointWrapper(it)
    }

    @SerializedName("start_cell_id")
    val startCellId = route.startCellId

    @SerializedName("end_cell_id")
    val endCellId = route.endCellId
}
