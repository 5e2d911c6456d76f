/*
 * Gson model of a route: start comment, distance to start, total distance and time, waypoints, and
 * start and end cell ids.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson keeps these
 * defaults for keys absent from the JSON.
 */
data class GeographyModel(

    @SerializedName("start_comment")
    val startComment: String? = "",

    @SerializedName("dist_to_start")
    val distToStart: Int? = null,

    @SerializedName("route_dist")
    val routeDist: Int = 0,

    @SerializedName("route_time")
    val routeTime: Int = 0,

    @SerializedName("waypoints")
    var waypoints: List<WaypointModel>? = listOf(),

    @SerializedName("start_cell_id")
    var startCellId: Long? = null,

    @SerializedName("end_cell_id")
    var endCellId: Long? = null
) : Serializable
