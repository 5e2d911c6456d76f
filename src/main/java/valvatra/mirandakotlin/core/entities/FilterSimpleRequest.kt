/*
 * Carries filter settings that Gson maps by snake_case JSON keys: a radius, plus a base cost, a
 * per-kilometre cost and a destination list, each paired with its own enabled flag.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * As a data class, requests with equal fields compare equal.
 */
data class FilterSimpleRequest(
    @SerializedName("radius") val radius: Int,
    @SerializedName("is_base_cost_enabled") val isBaseCostEnabled: Boolean,
    @SerializedName("base_cost") val baseCost: Int,
    @SerializedName("is_cost_per_km_enabled") val isCostPerKmEnabled: Boolean,
    @SerializedName("cost_per_km") val costPerKm: Double,
    @SerializedName("is_destinations_enabled") val isDestinationEnabled: Boolean,
    @SerializedName("destinations") val destinations: List<String>
)
