/*
 * Bundles discounts with remains entries, and remains is an empty list unless a caller passes one.
 */
package valvatra.mirandakotlin.core.entities.stock

import java.io.Serializable

data class DiscountResponse(
    val discounts: List<Discount>,
    val remains: List<RemainsDiscount> = listOf()
) : Serializable
