/*
 * Pairs a washing id and session id with a Double amount.
 */
package valvatra.mirandakotlin.core

data class FinishVehicleWashingRequestEntity(
    val id: String,
    val sessionId: String,
    val amount: Double
)
