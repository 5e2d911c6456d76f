/*
 * Gson-mapped arrival-bonus settings with a fractional distance range, a base value and a
 * per-kilometre rate.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Holds configuration only; nothing is computed here.
 */
data class ArrivalBonusesResponse(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("queue_type")
    val queueType: String,
    @SerializedName("min_distance")
    val minDistance: Double,
    @SerializedName("max_distance")
    val maxDistance: Double,
    @SerializedName("base_value")
    val baseValue: Float,
    @SerializedName("value_per_km")
    val valuePerKm: Float
)
