/*
 * Mirrors a protobuf request waypoint for Gson: type as a lowercased enum name, coordinates
 * wrapped, order copied, and name null when the proto lacks one.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class WaypointWrapper(
    source: DriverOuterClass.Request.Waypoint,
) {
    @SerializedName("type")
    val type = source.type.name.lowercase()

    @SerializedName("coords")
    val coords = GeoCoordinatesWrapper(source.coords)

    @SerializedName("order")
    val order = source.order

    @SerializedName("name")
    val name = if (source.hasName()) source.name else null
}
