/*
 * Keeps an offset between the server and device clocks and uses it to format and parse dates.
 * Setting serverTime, given in seconds, stores it in milliseconds and records the device time at
 * that moment. fixLocalTime then adds serverTime minus that device time, and fixServerTime
 * subtracts it. An offset under one minute, or an unset serverTime, leaves values unchanged, so
 * serverTime must be set before any shifting takes effect.
 */
package valvatra.mirandakotlin.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import valvatra.mirandakotlin.core.utils.LocaleManager

object DateUtil {

    private const val ISO8061Format = "yyyy-MM-dd'T'HH:mm:ssZ"

    private const val baseFormat = "yyyy-MM-dd HH:mm:ss"

    private var localTime: Long = 0
    /**
     * No time zone is set here, so ISO output uses the device's default zone and writes its offset
     * in the Z field.
     */
    private var dateFormat = SimpleDateFormat(ISO8061Format, LocaleManager.supported)

    /**
     * Example: setting it to 1000 stores 1,000,000 ms; if the device clock then reads 940,000, the
     * offset is 60,000 ms, which is applied because it is not under one minute.
     */
    var serverTime: Long = 0
        set(value) {
            field = value * 1000

            localTime = System.currentTimeMillis()
        }

    private val simpleDateFormat = SimpleDateFormat(baseFormat, LocaleManager.supported).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun iso8061format(value: Long): String? {
        if (value == 0L) {
            return null
        }

        return dateFormat.format(fixLocalTime(value))
    }

    fun formatISO8061ToLocalFormat(dateFormat: String, date: String?): String {
        date.let {
            if(it.isNullOrEmpty()) {
                return ""
            }
            val dateFormat = SimpleDateFormat(dateFormat, LocaleManager.supported)
            // The local variable named after the parameter shadows the ISO formatter field, hence
            // the DateUtil qualifier; the parsed server time is then moved onto the device clock.
            val servicesTime = DateUtil.dateFormat.parse(it)?.time ?: 0
            val fixedTime = fixServerTime(servicesTime)
            return dateFormat.format(Date((fixedTime)))
        }
    }

    @Throws(ParseException::class)
    fun formatISO8091ToLong(data: String): Long {
        return dateFormat.parse(data)?.time ?: 0
    }


    @Throws(ParseException::class)
    fun getAdvanceTime(isoFormat: String?): Long {

        if (isoFormat == null || isoFormat.isEmpty()) {
            return 0L
        }

        // Now is taken on the server clock, so the result is the milliseconds left until the given
        // instant, negative once that instant has passed.
        val nowTime = fixLocalTime(System.currentTimeMillis())

        val advanceTime = dateFormat.parse(isoFormat)?.time ?: 0

        return (advanceTime - nowTime)
    }

    fun fixLocalTime(value: Long): Long {
        // if server time not loaded or local time near to server time
        val timeDifference = serverTime - localTime

        if (serverTime == 0L || abs(timeDifference) < TimeUnit.MINUTES.toMillis(1)) {
            return value
        }

        return value + timeDifference
    }

    fun fixServerTime(value: Long): Long {
        // if server time not loaded or local time near to server time
        val timeDifference = serverTime - localTime

        if (serverTime == 0L || abs(timeDifference) < TimeUnit.MINUTES.toMillis(1)) {
            return value
        }

        return value - timeDifference
    }

    fun umcFormat(value: Long): String? {
        if (value == 0L) {
            return null
        }

        // Changes the zone of the shared formatter, and that zone then also governs parsing in
        // formatServerBaseToLocale.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("gmt")
        return simpleDateFormat.format(fixLocalTime(value))
    }

    fun formatTimeToString(millisUntilFinished: Long): String {
        // Splits the value into hours, minutes and seconds: 3,725,000 ms gives "1:02:05"; under an
        // hour the hours part is left out, so 65,000 ms gives "01:05".
        val hours = millisUntilFinished.div(TimeUnit.HOURS.toMillis(1))
        val remainingMillis = millisUntilFinished.rem(TimeUnit.HOURS.toMillis(1))
        val minutes = remainingMillis.div(TimeUnit.MINUTES.toMillis(1))
        val seconds = remainingMillis.rem(TimeUnit.MINUTES.toMillis(1)).div(TimeUnit.SECONDS.toMillis(1))

        var minutesString = minutes.toString()
        var secondsString = seconds.toString()

        val stringBuilder = StringBuilder()

        if (hours > 0) {
            stringBuilder.append(hours).append(":")
        }

        if (minutes < 10) {
            minutesString = "0$minutes"
        }
        if (seconds < 10) {
            secondsString = "0$seconds"
        }

        return stringBuilder.append(minutesString).append(":").append(secondsString).toString()
    }

    fun formatServerBaseToLocale(dateFormat: String, date: String): String {
        val dateFormat = SimpleDateFormat(dateFormat, LocaleManager.supported)
        val servicesTime = DateUtil.simpleDateFormat.parse(date).time
        val fixedTime = fixServerTime(servicesTime)
        return dateFormat.format(Date((fixedTime)))
    }
}
