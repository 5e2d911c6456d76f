/*
 * Carries only a request identifier, with value equality generated by the data class.
 */
package valvatra.mirandakotlin.core

data class StartVehicleWashingRequestEntity(
    val requestId: String
)
