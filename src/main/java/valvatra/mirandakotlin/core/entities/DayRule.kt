/*
 * Gson-mapped rule for one weekday, given as an integer, with a start and end IntervalTime.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class DayRule(
    @SerializedName("day_of_week")
    val dayOfWeek: Int,
    @SerializedName("start_time")
    val startTime: IntervalTime,
    @SerializedName("end_time")
    val endTime: IntervalTime
)
