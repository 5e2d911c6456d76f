/*
 * Pairs a timestamp with a UTC offset and formats the local wall-clock time as text.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pro.valvatra.miranda.types.Timestamp
import java.util.TimeZone

class ZonedTimestampWrapper(
    source: Timestamp.ZonedTimestamp,
) {
    @SerializedName("timestamp")
    val timestamp = TimestampWrapper(source.timestamp)

    @SerializedName("offset_seconds")
    val offsetSeconds = source.offsetSeconds

    override fun toString(): String {
        // Adding the offset before formatting in UTC prints the local time, e.g. seconds 0 with
        // offset 3600 gives 1970-01-01T01:00:00 followed by the zone text.
        val calendar = Date((timestamp.seconds + offsetSeconds) * 1000L)
        val formatterUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US)
        formatterUTC.timeZone = TimeZone.getTimeZone("UTC")
        return formatterUTC.format(calendar).replace("GMT", "")
    }
}
