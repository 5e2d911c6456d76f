/*
 * A server clock reading given two ways: date_time as a string and timestamp as a Long.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ServerTime(
    @SerializedName("date_time")
    val dateTime: String,
    @SerializedName("timestamp")
    val timestamp: Long
)
