/*
 * Gson-mapped model of a saved order filter. Each price or distance condition comes as a value
 * paired with an is-…-enabled flag, alongside a radius, a payment type and
 * TemplateDestinationModel destinations. It is Serializable, so every nested type must be
 * Serializable too.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isActive, scope and radius are var, so changing them in place also changes the instance's
 * equals and hashCode.
 */
data class FilterOrder(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("is_active")
        var isActive: Boolean,

        @SerializedName("scope")
        var scope: FilerScope?,

        @SerializedName("radius")
        var radius: Int,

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

        @SerializedName("is_destinations_enabled")
        val isDestinationEnabled: Boolean,

        @SerializedName("destinations")
        val destinations: List<TemplateDestinationModel>
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
     * every copy() starts with false.
     */
    var isLoading: Boolean = false
}
