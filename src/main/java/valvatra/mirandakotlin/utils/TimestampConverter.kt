/*
 * Formats an epoch timestamp in milliseconds as text, using the caller's SimpleDateFormat pattern
 * and the locale given at construction, which defaults to the device locale.
 */
package valvatra.mirandakotlin.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface TimestampConverter {

    fun createString(timestamp: Long, pattern: String): String

    class Default(
        private val locale: Locale = Locale.getDefault()
    ) : TimestampConverter {

        override fun createString(timestamp: Long, pattern: String): String {
            return SimpleDateFormat(pattern, locale).format(Date(timestamp))
        }
    }
}
