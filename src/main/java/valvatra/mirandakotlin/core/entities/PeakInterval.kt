/*
 * Peak interval start and end times read from JSON; either may be null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class PeakInterval(
    @SerializedName("start_time_tz") val startTime: String?,
    @SerializedName("end_time_tz") val endTime: String?
)
