package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

/**
 * Missing hour or minute keys deserialize as 0 rather than failing.
 */
data class TimeValue(
    @SerializedName("hour") val hour: Int,
    @SerializedName("minute") val minute: Int
)
