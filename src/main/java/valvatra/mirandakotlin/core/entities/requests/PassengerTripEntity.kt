/*
 * Mutable serializable pair of a phone number, which defaults to empty, and an optional name.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class PassengerTripEntity(var phoneNumber: String = "", var name: String? = null) : Serializable
