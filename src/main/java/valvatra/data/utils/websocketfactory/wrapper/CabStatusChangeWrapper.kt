/*
 * Flattens a protobuf cab status change for Gson, giving the status as its lowercased enum name
 * and the timestamp as text.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import pro.valvatra.miranda.driver.DriverOuterClass

class CabStatusChangeWrapper(source: DriverOuterClass.Trip.CabStatusChange)  {
    @SerializedName("status")
    val status = source.status.name.lowercase()
    @SerializedName("timestamp")
    val timestamp = source.timestamp.let(::TimestampWrapper).toString()
    /**
     * Null unless the waypoint is set, so an absent waypoint isn't sent as 0.
     */
    @SerializedName("waypoint")
    val waypoint: Int? = source.waypoint.takeIf { source.hasWaypoint() }
}
