/*
 * Converts a trip's down time into JSON-ready fields: the lowercased type name, the finished flag
 * and the start and finish instants as strings.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class DownTimeWrapper(source: DriverOuterClass.Trip.DownTime) {
    @SerializedName("type") val type: String = source.type.name.lowercase()
    @SerializedName("is_finished") val isFinished: Boolean = source.isFinished
    @SerializedName("started_at") val startedAt: String = TimestampWrapper(source.startedAt).toString()
    /**
     * finishedAt stays null until the message carries a finish time, while startedAt is always
     * converted.
     */
    @SerializedName("finished_at") val finishedAt: String? =
        if (!source.hasFinishedAt()) null else TimestampWrapper(source.finishedAt).toString()
}
