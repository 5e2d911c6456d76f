/*
 * Holds the optional time fields of a schedule period. Gson maps each property from its snake_case
 * JSON key, and any field may be absent.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeAttributes(
    @SerializedName("start_day_of_week") val startDayOfWeek: Int?,
    @SerializedName("end_day_of_week") val endDayOfWeek: Int?,
    @SerializedName("start_time") val startTime: TimeValue?,
    @SerializedName("end_time") val endTime: TimeValue?,
    @SerializedName("days_of_week") val daysOfWeek: List<Int>?
) : Serializable
