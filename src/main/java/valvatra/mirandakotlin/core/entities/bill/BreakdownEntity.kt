/*
 * Serializable bill line: type, optional display name, value, unit quantity and cost.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

data class BreakdownEntity(
  var type: String = "",
  var displayName: String? = null,
  var value: Double = 0.0,
  var unitQty: Double = 0.0,
  var unitCost: Double = 0.0
) : Serializable
