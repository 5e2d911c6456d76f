/*
 * Holds one discount: an id, a name, a float amount and an isPercent flag.
 */
package valvatra.mirandakotlin.core.entities.stock

import java.io.Serializable

data class Discount(
    val id: Long,
    val name: String,
    val discount: Float,
    val isPercent: Boolean
) : Serializable
