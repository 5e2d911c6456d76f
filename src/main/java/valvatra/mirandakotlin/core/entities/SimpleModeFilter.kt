/*
 * Holds simple-mode filter settings that Gson reads from snake_case JSON keys, and turns them into
 * a FilterOrder on request.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * Only radius is a var, so toFilterOrder uses its current value, even if it changed after parsing.
 */
data class SimpleModeFilter(
    @SerializedName(value = "radius") var radius: Int,
    @SerializedName(value = "is_base_cost_enabled") val isBaseCostEnabled: Boolean,
    @SerializedName(value = "base_cost") val baseCost: Int,
    @SerializedName(value = "is_base_distance_enabled") val isBaseDistanceEnabled: Boolean,
    @SerializedName(value = "is_cost_per_km_enabled") val isCostPerKmEnabled: Boolean,
    @SerializedName(value = "cost_per_km") val costPerKm: Double,
    @SerializedName(value = "is_destinations_enabled") val isDestinationEnabled: Boolean,
    @SerializedName(value = "destinations") val destinations: List<TemplateDestinationModel>
) {
    fun toFilterOrder(): FilterOrder {
        // Arguments are positional. The filter's own fields fill their slots, and the rest get
        // fixed values: two empty strings, false, null, cash payment, 0, false and 0.0.
        return FilterOrder(
            "",
            "",
            false,
            null,
            radius,
            FilterPaymentType.CASH,
            isBaseCostEnabled,
            baseCost,
            isBaseDistanceEnabled,
            0,
            isCostPerKmEnabled,
            costPerKm,
            false,
            0.0,
            isDestinationEnabled,
            destinations
        )
    }
}
