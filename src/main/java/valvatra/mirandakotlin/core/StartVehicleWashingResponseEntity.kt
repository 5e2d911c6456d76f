/*
 * Serializable single-id value, hashed and compared by id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartVehicleWashingResponseEntity(val id: String) : Serializable
