/*
 * Gson model of one product's tariff, mapping snake_case JSON keys onto renamed Kotlin properties.
 * It holds a base cost, a base distance, per-km rates for city, near-intercity and intercity
 * trips, the distance for the near-intercity rate and the free downtime.
 */
package valvatra.mirandakotlin.models.product

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("display_name")
    val name: String,

    @SerializedName("color")
    val color: String? = null,

    @SerializedName("base_distance")
    val minDistance: Int,

    @SerializedName("cost_per_km")
    val costPerKm: Double,

    @SerializedName("cost_base")
    val baseCost: Double,

    @SerializedName("near_intercity_cost_per_km")
    val nearIntercityCostPerKm: Double,

    @SerializedName("intercity_cost_per_km")
    val intercityCostPerKm: Double,

    @SerializedName("near_intercity_kms")
    val distanceForNearIntercityTariff: Int,

    @SerializedName("free_down_time")
    val freeDownTimeInSec: Int,
)
