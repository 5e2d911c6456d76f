/*
 * Holds a time of day as separate hour and minute integers, read by Gson.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeValue(
    @SerializedName("hour") val hour: Int,
    @SerializedName("minute") val minute: Int
) : Serializable
