/*
 * Formats a weekday number and a TimeValue as text. Each call writes fields into one shared
 * Calendar and formats its time with locale-bound SimpleDateFormat instances. Null input yields an
 * empty string.
 */
package valvatra.mirandakotlin.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import valvatra.mirandakotlin.core.TimeValue
import valvatra.mirandakotlin.core.utils.LocaleManager

private val cl = Calendar.getInstance()
private var dayFormat = SimpleDateFormat("EE", LocaleManager.supported)
private var timeFormat = SimpleDateFormat("HH:mm", LocaleManager.supported)

/**
 * @extension for default day format.
 */
fun Int?.toDay(): String {
    return if (this == null) "" else {
        // Shifted by one because Calendar.SUNDAY is 1, so 0 selects Sunday and 6 selects Saturday.
        cl[Calendar.DAY_OF_WEEK] = this + 1
        dayFormat.format(Date(cl.timeInMillis))
    }
}

/**
 * @extension for default time format HH:mm.
 */
fun TimeValue?.getStringValue(): String =
    if (this == null) ""
    else {
        cl[Calendar.HOUR_OF_DAY] = this.hour
        cl[Calendar.MINUTE] = this.minute
        timeFormat.format(Date(cl.timeInMillis))
    }
