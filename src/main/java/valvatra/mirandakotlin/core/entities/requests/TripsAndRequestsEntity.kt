/*
 * Bundles a list of trips and a list of ride requests into one value whose lists can be replaced.
 */
package valvatra.mirandakotlin.core.entities.requests

data class TripsAndRequestsEntity(var trips: List<TripEntity>, var requests: List<RideRequestEntity>)
