/*
 * Filter payload with FilterOrder's radius, payment and pricing fields. It has no is_active, scope
 * or is_destinations_enabled, and it carries destinations as plain strings.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * id is nullable, and Gson's default settings skip null fields, so a request with a null id sends
 * no id key at all.
 */
data class FilterRequest(
        @SerializedName("id")
        val id: String?,

        @SerializedName("name")
        val name: String,

        @SerializedName("radius")
        val radius: Int,

        @SerializedName("payment_type")
        val paymentType: FilterPaymentType,

        @SerializedName("is_base_cost_enabled")
        val isBaseCostEnabled: Boolean,

        @SerializedName("base_cost")
        val baseCost: Int,

        @SerializedName("is_base_distance_enabled")
        val isBaseDistanceEnabled: Boolean,

        @SerializedName("base_distance")
        val baseDistance: Int,

        @SerializedName("is_cost_per_km_enabled")
        val isCostPerKmEnabled: Boolean,

        @SerializedName("cost_per_km")
        val costPerKm: Double,

        @SerializedName("is_intercity_cost_per_km_enabled")
        val isIntercityCostPerKmEnabled: Boolean,

        @SerializedName("intercity_cost_per_km")
        val intercityCostPerKm: Double,

        @SerializedName("destinations")
        val destinations: List<String>
)
