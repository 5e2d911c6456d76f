/*
 * Serializable data class holding one requestId, compared by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class VehicleWashingEventEntity(val requestId: String) : Serializable
