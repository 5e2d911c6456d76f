/*
 * Finds the filter's peak-hour rule that is in force now and how long it has left, and picks a
 * multiplier from the filter's values. Each rule time is an hour and minute on the wall clock. It
 * is turned into epoch milliseconds for today or tomorrow, shifted by timeDifference, and compared
 * with the device clock.
 */
package valvatra.mirandakotlin.utils

import java.util.Calendar
import valvatra.mirandakotlin.core.DriverFilter
import valvatra.mirandakotlin.core.entities.DayRule
import valvatra.mirandakotlin.core.entities.Filter

fun Filter.getCurrentFilterPeekHour(timeDifference: Long): DayRule? {
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this gives 0 for Sunday up to 6 for
    // Saturday. previousDay wraps Sunday (0) back to 6.
    val currentDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)
    val previousDay = (currentDay + 6) % 7
    val filterRules = peakHourRules?.filter {
        // Keeps today's rules plus yesterday's rules that cross midnight, meaning rules whose end
        // hour is earlier than their start hour.
        it.dayOfWeek == currentDay || (it.dayOfWeek == previousDay && it.endTime.hour < it.startTime.hour)
    }

    // Returns the first rule, in list order, whose window contains the current time. Returns null
    // if no rule matches or peakHourRules is null.
    return filterRules?.firstOrNull {
        if (it.dayOfWeek != currentDay) {
            // An overnight rule from the previous day started yesterday and ends today.
            getTimeInMill(it.endTime.hour, it.endTime.minute) + timeDifference > System.currentTimeMillis()
        } else if (it.endTime.hour < it.startTime.hour) {
            (getTimeInMill(it.startTime.hour, it.startTime.minute)) + timeDifference < System.currentTimeMillis()
                    && getTimeInMill(it.endTime.hour, it.endTime.minute, isNextDay = true) + timeDifference > System.currentTimeMillis()
        } else {
            (getTimeInMill(it.startTime.hour, it.startTime.minute)) + timeDifference < System.currentTimeMillis()
                    && getTimeInMill(it.endTime.hour, it.endTime.minute) + timeDifference > System.currentTimeMillis()
        }
    }
}

fun calculateEndTimeInSeconds(dayRule: DayRule, timeDifference: Long): Long {
    // Adds 60 s to the remaining time. Example: a rule of 23:00–02:00 starting today, with
    // timeDifference 0, checked at 23:00, ends tomorrow at 02:00, which is 10800 s away, so the
    // result is 10860. A midnight-crossing rule from yesterday is measured to today's end time.
    return (if (dayRule.endTime.hour < dayRule.startTime.hour && dayRule.dayOfWeek == Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) {
        (getTimeInMill(dayRule.endTime.hour, dayRule.endTime.minute, isNextDay = true) + timeDifference - System.currentTimeMillis()) / 1000
    } else {
        (getTimeInMill(dayRule.endTime.hour, dayRule.endTime.minute) + timeDifference - System.currentTimeMillis()) / 1000
    }) + 60

}

//при установке времени сетится текущая дата, создается Calendar и устанавливаем то время которое пришло
private fun getTimeInMill(hour: Int, minute: Int): Long {
    val time = Calendar.getInstance()
    time?.set(Calendar.HOUR_OF_DAY, hour)
    time?.set(Calendar.MINUTE, minute)
    time?.set(Calendar.SECOND, 0)
    time?.set(Calendar.MILLISECOND, 0)
    return time.timeInMillis
}

//время на следующий день: к результату всегда добавляется один день
private fun getTimeInMill(hour: Int, minute: Int, isNextDay: Boolean): Long {
    val time = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day.
    return time.timeInMillis + 24 * 60 * 60 * 1000
}

fun Filter.getMultiplierValue(driverFilter: DriverFilter): Double? {
    // Returns the largest value strictly below minMultiplier, or null if there is none. Example:
    // values 1, 1.5 and 2 with minMultiplier 1.8 give 1.5, and a value equal to 1.8 would be
    // skipped.
    return values
            .map { it.toDouble() }
            .filter { it < driverFilter.minMultiplier }
            .maxByOrNull { it }
}
