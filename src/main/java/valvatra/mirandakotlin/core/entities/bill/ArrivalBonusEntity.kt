/*
 * Immutable arrival bonus amount with two integer distances, nested in BillEntity.
 */
package valvatra.mirandakotlin.core.entities.bill

import java.io.Serializable

data class ArrivalBonusEntity(val amount: Double, val distance: Int, val bonusDistance: Int): Serializable
