/*
 * Gson-mapped settings for an arrival bonus: enable flag, distance range, values and queue type.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * All distances and values are Int, unlike the fractional fields of ArrivalBonusesResponse.
 */
data class ArrivalBonusResponse(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("min_distance")
    val minDistance: Int,
    @SerializedName("max_distance")
    val maxDistance: Int,
    @SerializedName("value")
    val value: Int,
    @SerializedName("base_value")
    val baseValue: Int,
    @SerializedName("queue_type")
    val queueType: String
)
