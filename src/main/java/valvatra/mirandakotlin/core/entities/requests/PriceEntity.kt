/*
 * Holds a ride request's price figures and currency labels as a serializable data class whose
 * no-argument form uses zero, empty strings or null.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

/**
 * The first eight fields are mutable; the nullable distance, cost-per-km and discount fields are
 * fixed at construction.
 */
data class PriceEntity(
    var costValue: Double = 0.0,
    var costStr: String = "",
    var addedValue: Int = 0,
    var multi: Double = 0.0,
    var perKmStr: Double = 0.0,
    var curIso: String = "",
    var curStr: String = "",
    var distance: Int? = null,
    val incityDistance: Int? = null,
    val intercityDistance: Int? = null,
    val incityCostPerKm: Double? = null,
    val intercityCostPerKm: Double? = null,
    val discountValue: Double? = null
) : Serializable
