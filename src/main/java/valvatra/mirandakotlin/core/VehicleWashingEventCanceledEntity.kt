/*
 * Serializable value keyed by requestId rather than id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class VehicleWashingEventCanceledEntity(val requestId: String) : Serializable
