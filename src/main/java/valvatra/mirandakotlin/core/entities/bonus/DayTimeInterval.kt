/*
 * A time window, start to end, applied on listed days.
 */
package valvatra.mirandakotlin.core.entities.bonus

data class DayTimeInterval(
    val dayInterval: List<Int>,
    val startTime: IntervalTime,
    val endTime: IntervalTime
)
