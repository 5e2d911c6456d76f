/*
 * Serializable data class holding one id string.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StoreVehicleRefillResponseEntity(val id: String) : Serializable
