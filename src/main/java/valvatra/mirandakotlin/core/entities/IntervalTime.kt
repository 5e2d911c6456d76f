/*
 * Gson-mapped hour and minute integers; nothing here checks their ranges.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class IntervalTime(
        @SerializedName("hour")
        val hour: Int,
        @SerializedName("minute")
        val minute: Int
)
