/*
 * Holds a protobuf Timestamp's seconds and nanos for JSON and renders the moment as UTC text.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import com.google.protobuf.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import valvatra.mirandakotlin.core.utils.LocaleManager

class TimestampWrapper(source: Timestamp) {
    @SerializedName("seconds") val seconds: Long = source.seconds
    @SerializedName("nanos") val nanos: Int = source.nanos

    /**
     * Only whole seconds are formatted and nanos are dropped; a fresh SimpleDateFormat per call
     * avoids sharing that non-thread-safe class, and 90061 seconds gives 1970-01-02 01:01:01.
     */
    override fun toString(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleManager.supported)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date(seconds * 1000))
    }
}
