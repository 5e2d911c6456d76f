/*
 * Holds order statistics that Gson fills from snake_case JSON keys, each mapped to a camelCase
 * property by @SerializedName.
 */
package valvatra.mirandakotlin.core.entities.statistic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and any key
 * absent from the JSON leaves that count at zero.
 */
data class StatisticEntity(
    @SerializedName("number_of_completed")
    var numberOfCompleted: Int = 0,
    @SerializedName("amount_of_completed")
    var amountOfCompleted: Int = 0,
    @SerializedName("number_of_completed_by_magnet")
    var numberOfCompletedByMagnet: Int = 0,
    @SerializedName("amount_of_completed_by_magnet")
    var amountOfCompletedByMagnet: Int = 0,
    @SerializedName("magnet_bonuses")
    var magnetBonuses: Int = 0,
    @SerializedName("commission_for_orders")
    var commissionForOrders: Int = 0,
    @SerializedName("mileage_on_orders")
    var mileageOnOrders: Int = 0
) : Serializable
