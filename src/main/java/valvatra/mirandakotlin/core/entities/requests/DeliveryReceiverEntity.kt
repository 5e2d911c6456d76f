/*
 * Immutable serializable pair of an optional name and a required phone number.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class DeliveryReceiverEntity(val name: String?, val phoneNumber: String) : Serializable
