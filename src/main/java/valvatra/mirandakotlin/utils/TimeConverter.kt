/*
 * Turns time strings into Date objects and formatted text. Each implementation parses its own
 * input form in createDate and throws IllegalArgumentException when the input does not fit.
 * createString formats that Date with the caller's pattern in the Ukrainian locale and the default
 * time zone. ISO8061ToLocal reshapes its input and passes parsing to UTCToLocal.
 */
package valvatra.mirandakotlin.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

interface TimeConverter {

    fun createDate(time: String): Date

    fun createString(time: String, pattern: String): String

    /*
    * format "yyyy-MM-dd HH:mm:ss"
    * */
    class UTCToLocal : TimeConverter {

        @Throws(IllegalArgumentException::class)
        override fun createDate(time: String): Date {
            try {
                // The wall-clock text is read as UTC, so when it is printed in a UTC+2 default
                // zone, 12:00:00 comes out as 14:00:00.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val utcTimeZone = TimeZone.getTimeZone("UTC")
                sdf.timeZone = utcTimeZone
                // parse throws ParseException on bad input rather than returning null, and that is
                // rewrapped below.
                val utcDate = sdf.parse(time)!!
                val utcCalendar = Calendar.getInstance(utcTimeZone)
                utcCalendar.timeInMillis = utcDate.time
                // Changing the calendar's zone keeps its timeInMillis, so the returned Date is the
                // same instant as utcDate.
                utcCalendar.timeZone = TimeZone.getDefault()
                return utcCalendar.time

            } catch (e: ParseException) {
                throw IllegalArgumentException("provided time=$time format does not match yyyy-MM-dd HH:mm:ss pattern")
            }
        }

        override fun createString(time: String, pattern: String): String {
            return SimpleDateFormat(pattern, Locale("uk")).format(createDate(time))
        }
    }

    /*
    * format "yyyy-MM-ddTHH:mm:ssZ"
    * */
    class ISO8061ToLocal : TimeConverter {

        private val utcToLocal = UTCToLocal()

        @Throws(IllegalArgumentException::class)
        override fun createDate(time: String): Date {
            try {
                // Index 10 must be 'T' and index 19 must be 'Z', so that removing them leaves
                // yyyy-MM-dd HH:mm:ss; getOrNull makes strings that are too short fail this check
                // instead of throwing.
                if (time.getOrNull(10) == 'T' && time.getOrNull(19) == 'Z')
                    return utcToLocal.createDate(time.replace("T", " ").replace("Z", ""))
                // Thrown into the catch below so that every mismatch, UTCToLocal's errors
                // included, is rethrown with this class's message.
                throw IllegalArgumentException()
            } catch (e: IllegalArgumentException) {
                throw IllegalArgumentException("provided time=$time format does not match yyyy-MM-ddTHH:mm:ssZ pattern")
            }
        }

        override fun createString(time: String, pattern: String): String {
            return SimpleDateFormat(pattern, Locale("uk")).format(createDate(time))
        }

    }

    class Timestamp(private val isSeconds: Boolean = false) : TimeConverter {

        @Throws(IllegalArgumentException::class)
        override fun createDate(time: String): Date {
            try {
                // With isSeconds, "5" becomes Date(5000), otherwise Date(5); non-numeric text is
                // rethrown below, while very large values overflow Long without any error.
                return Date(time.toLong() * (if (isSeconds) 1000 else 1))
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("provided time=$time formatted is not a timestamp string")
            }
        }

        override fun createString(time: String, pattern: String): String {
            return SimpleDateFormat(pattern, Locale("uk")).format(createDate(time))
        }

    }

}
