/*
 * One statistic as Gson reads it: an action string and its integer value.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class RatingStatsResponse(@SerializedName("action") val action: String,
                               @SerializedName("value") val value: Int)
