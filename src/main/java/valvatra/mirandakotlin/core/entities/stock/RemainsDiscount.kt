/*
 * Holds an id, a name and a float value, with no Gson key annotations.
 */
package valvatra.mirandakotlin.core.entities.stock

import java.io.Serializable

data class RemainsDiscount(
    val id: Long,
    val name: String,
    val value: Float
) : Serializable
