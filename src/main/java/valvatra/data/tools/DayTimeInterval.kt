/*
 * Parses a compact schedule string into DayTimeInterval objects. parseAllDayTimeIntervals cuts out
 * each piece enclosed by a pair of '~' marks. parseDayTime turns one piece into weekday numbers
 * plus a start and end time, and reads each "HH:mm" time through getCalendarHourFromString.
 */
package valvatra.data.tools

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import valvatra.mirandakotlin.core.entities.bonus.DayTimeInterval
import valvatra.mirandakotlin.core.entities.bonus.IntervalTime

/**
 * '~' marks pair up in order, the first opening and the next closing, so "~a~~b~" yields ["a",
 * "b"]; text outside a pair and a trailing unmatched '~' are dropped.
 */
fun String.parseAllDayTimeIntervals(): ArrayList<String> {
    var startIndex = -1
    var trigger = true
    val output = arrayListOf<String>()
    for ((i, chr) in this.withIndex()) {
        if (chr == '~' && trigger) {
            startIndex = i
            trigger = false
        } else if (chr == '~' && !trigger) {
            val interval = this.substring(startIndex + 1, i)
            output += interval
            trigger = true
        }
    }
    return output
}

@Throws(IllegalArgumentException::class)
fun String.parseDayTime(): DayTimeInterval {
    val weekDays = mutableListOf<Int>()
    var weekDaysStr = ""
    var fromStr = ""
    var endStr = ""

    if (!this.contains("w")) throw IllegalArgumentException()

    var i = 0
    this.forEach { chr ->
        i += 1
        if (chr == 'w' ) {
            // Cuts up to and including the first '}' in the whole string, so the weekday block
            // must come first; "w{1,2}t{09:00-18:00}" gives [1, 2], and a non-numeric entry throws
            // NumberFormatException.
            weekDaysStr = this.substring(i, this.indexOf("}")+1)
            weekDaysStr.removeSurrounding("{", "}").split(",").map { weekDays += it.toInt() }
        }

        if (chr == 't') {
            // {12:00-12:30}
            val timeInterval = this.substring(i, this.length)
            // For "{09:00-18:00}", from is "09:00" and end is "18:00".
            fromStr = timeInterval.substring(timeInterval.indexOf("{")+1, timeInterval.indexOf("-"))
            endStr = timeInterval.substring(timeInterval.indexOf("-")+1, timeInterval.indexOf("}"))
        }
    }
    val fromHour = fromStr.getCalendarHourFromString()
    val endHour = endStr.getCalendarHourFromString()
    return DayTimeInterval(
            dayInterval = weekDays,
            startTime = IntervalTime(fromHour[Calendar.HOUR_OF_DAY], fromHour[Calendar.MINUTE]),
            endTime = IntervalTime(endHour[Calendar.HOUR_OF_DAY], endHour[Calendar.MINUTE])
    )
}

fun String.getCalendarHourFromString(): Calendar {
    // Both the formatter and the Calendar use the default time zone, so HOUR_OF_DAY and MINUTE
    // read back the parsed values; unparseable text throws ParseException.
    val format = SimpleDateFormat("HH:mm", Locale.US)
    val date = format.parse(this)
    return Calendar.getInstance().also { it.time = date }
}
