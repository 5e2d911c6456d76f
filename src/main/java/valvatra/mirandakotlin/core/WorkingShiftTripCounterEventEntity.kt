/*
 * Reports the trip count and trip amount for the shift identified by wshId.
 */
package valvatra.mirandakotlin.core

data class WorkingShiftTripCounterEventEntity(val wshId: String, val tripsCount: Int, val tripsAmount: Double)
