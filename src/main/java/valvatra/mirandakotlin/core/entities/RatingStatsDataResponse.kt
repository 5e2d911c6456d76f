/*
 * Gson envelope whose data key holds a list of RatingStatsResponse items.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class RatingStatsDataResponse(@SerializedName("data") val data: List<RatingStatsResponse>)
