/*
 * Links a proposal id to its request id and records whether it is reserved.
 */
package valvatra.mirandakotlin.core

data class TripProposal(val id: String, val requestId: String, val isReserved: Boolean)
