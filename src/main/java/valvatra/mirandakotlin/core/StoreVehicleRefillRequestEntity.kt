/*
 * Refill record tying a request and a session to a fuel type, an Int mileage, an amount and
 * liters.
 */
package valvatra.mirandakotlin.core

data class StoreVehicleRefillRequestEntity(
    val requestId: String,
    val sessionId: String,
    val fuelType: VehicleFuelTypeEntity,
    val mileage: Int,
    val amount: Double,
    val liters: Double
)
