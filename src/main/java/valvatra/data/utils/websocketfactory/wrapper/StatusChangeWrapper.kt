/*
 * Flattens a trip status change for JSON: the status enum becomes its lowercased name, and the
 * timestamp is kept both as UTC text and as raw epoch seconds.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class StatusChangeWrapper (source: DriverOuterClass.Trip.StatusChange) {
    @SerializedName("status") val status = source.status.name.lowercase()
    @SerializedName("timestamp") val timestamp = TimestampWrapper(source.timestamp).toString()
    @SerializedName("seconds") val seconds = TimestampWrapper(source.timestamp).seconds
}
