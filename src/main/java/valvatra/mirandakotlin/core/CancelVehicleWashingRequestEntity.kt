/*
 * Serializable value holding one id; data class equality compares only that id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class CancelVehicleWashingRequestEntity(val id: String) : Serializable
