/*
 * Holds price data decoded by Gson, with each @SerializedName mapping a snake_case JSON key to a
 * property. Being Serializable, it can also pass through Java serialization.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses. Keys missing from the JSON then keep 0, an empty string or null, not JVM zero values such
 * as a null String.
 */
data class PriceModel(
        @SerializedName("cost_value")
        val costValue: Double = .0,

        @SerializedName("cost_str")
        val costStr: String = "",

        @SerializedName("added_value")
        val addedValue: Int = 0,

        @SerializedName("multi")
        val multi: Double = .0,

        @SerializedName("per_km_str")
        val perKmStr: Double = .0,

        @SerializedName("cur_iso")
        val curIso: String = "",

        @SerializedName("cur_str")
        val curStr: String = "",

        @SerializedName("distance")
        val distance: Int? = null,

        @SerializedName("incity_distance")
        val incityDistance: Int? = null,

        @SerializedName("intercity_distance")
        val intercityDistance: Int? = null,

        @SerializedName("incity_cost_per_km")
        val incityCostPerKm: Double? = null,

        @SerializedName("intercity_cost_per_km")
        val intercityCostPerKm: Double? = null,

        @SerializedName("discount_value")
        val discountValue: Double? = null
): Serializable
