/*
 * Computes road distances from the driver's reference point to ride-request pickup points, and
 * between the key points of a trip. It joins coordinates into semicolon-separated strings, sends
 * them to the RoutingFacade table call with source index 0, and writes the results back through
 * TripRequestsRepository. The reference point is the drop-off of an in-progress current trip when
 * there is one, otherwise the stored current location. calculateDistance matches the returned
 * distances to requests by position. Trip-type requests are updated one at a time and may start
 * calculateDistancesForTrip, while the others are saved as a batch and emitted. Several paths read
 * LocalStorage fields with !!, so those fields must be set before the calls run.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingTableEntity
import valvatra.mirandakotlin.core.extensions.isShowArrivalBonus
import valvatra.mirandakotlin.core.extensions.isShowScheduledBonus
import valvatra.mirandakotlin.core.getways.RoutingFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.utils.isDayTimeValid

@Suppress("DeferredResultUnused")
class RoutingInteractor @Inject constructor(
    private val facade: RoutingFacade,
    private val localStorage: LocalStorage,
    private val repository: TripRequestsRepository,
    private val sharedPrefManager: SharedPrefManager
) {

    /**
     * Emits the requests that have a "start" waypoint, apart from trip-type ones, each copied with
     * distanceToClient taken from the routing table. If no request qualifies, the chain emits an
     * empty list and still calls updateRideRequests with it.
     */
    fun calculateDistance(list: List<RideRequestEntity>): Observable<List<RideRequestEntity>> {
        // Holds the requests sent for routing so the later map can match distances back to them by index.
        var listRequests = listOf<RideRequestEntity>()

        return Observable
            .just(list)
            .map { it }
            .flatMap { requests ->
                listRequests = requests.filter { request ->
                    request.geography?.waypoints?.any { it.type == "start" } == true
                }
                // Example: 450 requests give chunks of 200, 200 and 50, and each chunk goes out as
                // one table call with its own origin entry in front.
                val chunkedRequests = listRequests.chunked(SPLIT_VALUE)

                // concatEager subscribes to every chunk call at once but emits the results in
                // chunk order. drop(1) then removes each chunk's first entry, the one for the
                // origin placed first in its string, so the flattened distances line up with
                // listRequests.
                Observable.concatEager(
                    chunkedRequests.map {
                        val listRequestForTable = convertLocationsToStringArray(it)
                        calculateDistanceInTable(listRequestForTable, 0, "distance", false)
                            .subscribeOn(Schedulers.computation()).toObservable()
                    }
                ).map { crate -> crate.distances.drop(1) }
                    .toList()
                    .map { chunks -> chunks.flatten() }
                    .toObservable()
            }
            .map { array ->
                val listRequestNews = mutableListOf<RideRequestEntity>()
                if (array.isNotEmpty()) {
                    array.forEachIndexed { index, distance ->
                        val request = listRequests[index]
                        // Trip requests are stored through updateTripRequest instead of being
                        // emitted. The original request, not the copy, is passed on, so the check
                        // sees the distanceToClient it arrived with.
                        if (request.rideRequestType == RideRequestType.TRIP) {
                            val repositoryTripRequest = request.copy(
                                distanceToClient = distance.toInt()
                            )
                            repository.updateTripRequest(repositoryTripRequest)
                            checkAllDistanceInTrip(request)
                        } else {
                            listRequestNews.add(
                                request.copy(
                                    distanceToClient = distance.toInt()
                                )
                            )
                        }
                    }
                }
                // Non-trip requests are saved in one batch after the loop, and the same list is
                // emitted.
                repository.updateRideRequests(listRequestNews)
                listRequestNews
            }
    }

    /**
     * Builds "origin;client1;client2;..." from the reference point and each request's first start
     * waypoint. For example, origin A with requests at B and C gives "A;B;C". The origin is always
     * added, so the result is never empty.
     */
    private fun convertLocationsToStringArray(list: List<RideRequestEntity>): String {
        //current location
        val locations = mutableListOf<String>()
        locations.add(
            getLocationFromRequestOrLastLocation().toString()
        )
        //client location for ride request, skipped if the request has no waypoints
        list.forEach { request ->
            request.geography?.waypoints?.firstOrNull { it.type == "start" }?.let {
                // Takes the first "start" waypoint; requests without one are filtered out
                // before chunking.
                locations.add(LatLng(it.lat, it.lng).toString())
            }
        }
        //convert last location and location client for ride request in string for request
        var stringArray = ""
        if (locations.size != 0) {
            locations.forEach {
                stringArray += "$it;"
            }
            // Cuts off the trailing ";" left by the loop.
            stringArray = stringArray.substring(0, stringArray.length - 1)
        }
        return stringArray
    }

    /**
     * If the request has no start waypoint, the destination falls back to longitude 0.0 and
     * latitude 0.0 instead of failing.
     */
    fun calculateDistanceForRideRequest(rideRequest: RideRequestEntity): Single<RoutingEntity> {
        val waypoint =
            rideRequest.geography?.waypoints?.firstOrNull { it.type == "start" }
        val location = getLocationFromRequestOrLastLocation()
        // Both points are passed longitude first, then latitude.
        return getDistanceBetweenTwoPoints(
            location.longitude,
            location.latitude,
            waypoint?.lng ?: 0.0,
            waypoint?.lat ?: 0.0,
            false
        )
    }

    fun getDistanceBetweenTwoPoints(
        lng1: Double,
        lat1: Double,
        lng2: Double,
        lat2: Double,
        steps: Boolean
    ): Single<RoutingEntity> {

        return facade.getDistance(lng1, lat1, lng2, lat2, steps)
    }

    /**
     * Returns the end waypoint of the current trip when that trip has an "in_progress" status
     * change, a non-empty request id and an end waypoint. If any of these is missing, it falls
     * back to getLastLocation.
     */
    private fun getLocationFromRequestOrLastLocation(): LatLng {
        val requestCurrent = repository.trips.firstOrNull { it.isCurrent }
        val stateCurrent = requestCurrent?.statusChanges?.firstOrNull { it.status == "in_progress" }
        if (requestCurrent != null && stateCurrent != null) {
            if (requestCurrent.tripRequest.id.isNotEmpty()) {
                    val endPosition = requestCurrent.tripRequest.geography?.waypoints?.firstOrNull { it.type == "end" }
                    if (endPosition != null) {
                        return LatLng(endPosition.lat, endPosition.lng)
                    }
                return getLastLocation()
            }
            return getLastLocation()
        } else {
            return getLastLocation()
        }
    }

    private fun getLastLocation(): LatLng {
        // Throws if LocalStorage has no currentLocation yet.
        return LatLng(localStorage.currentLocation!!.lat, localStorage.currentLocation!!.lng)
    }

    /**
     * True only when the "driver_skill_enabled" preference is "1", the skill groups show the
     * arrival bonus for the current skill, and the arrival bonus is enabled. The !! reads throw if
     * skill or bonusesParams is null once the earlier checks pass.
     */
    private fun isArrivingBonusesEnabled() =
        sharedPrefManager.getString("driver_skill_enabled") == "1"
                && localStorage.skillGroups.isShowArrivalBonus(localStorage.skill!!)
                && localStorage.bonusesParams!!.arrivalBonus.isEnabled

    /**
     * Applies the same preference and skill check, then looks for any extra bonus with requestType
     * "all" that is valid for the current day and time given timeDifference. A null extraBonuses
     * list yields false.
     */
    private fun isExtraBonusesEnabled(): Boolean {
        return if (sharedPrefManager.getString("driver_skill_enabled") == "1"
            && localStorage.skillGroups.isShowScheduledBonus(localStorage.skill!!)
        ) {
            localStorage.bonusesParams!!.extraBonuses?.any {
                it.requestType == "all" && it.isDayTimeValid(localStorage.timeDifference)
            } ?: false
        } else false
    }

    private fun calculateDistanceInTable(
        stringTable: String,
        sources: Int,
        annotations: String,
        isGenerateHints: Boolean
    ): Single<RoutingTableEntity> {
        // Every caller here passes source index 0 together with a string whose first entry is the
        // origin point.
        return facade.getAllDistance(stringTable, sources, annotations, isGenerateHints)
    }

    /**
     * recalculate the distances of the trip when the request has no distanceToClient
     */
    private fun checkAllDistanceInTrip(rideRequest: RideRequestEntity) {
        // Only a request that arrived without distanceToClient triggers a full trip recalculation.
        if (rideRequest.distanceToClient == null) {
            val trip = repository.getTripByRequestId(rideRequest.id)
            if (trip != null) {
                // Fire-and-forget: both handlers are empty, so results and errors are dropped and
                // the caller does not wait for the recalculation.
                calculateDistancesForTrip(trip).subscribe({}, {})
            }
        }
    }

    /**
     * Sends up to three points: client start, then the current-trip end or cab location, then the
     * last location. Index 1 of the result becomes distanceToDestination and index 2 becomes
     * distanceToClient. The repository is updated only when the table holds more than two
     * distances. Errors from the routing call reach the returned Completable.
     */
    fun calculateDistancesForTrip(tripEntity: TripEntity): Completable {
        val locations = createLocationsList(tripEntity)
        val stringLocations = convertLatLngListToStringTable(locations)

        return calculateDistanceInTable(stringLocations, 0, "distance", false)
            .map { routingTableEntity ->
                if (routingTableEntity.distances.size > 2) {
                    val updateTripRequestEntity = tripEntity.tripRequest.copy(
                        distanceToDestination = routingTableEntity.distances[1].toInt(),
                        distanceToClient = routingTableEntity.distances[2].toInt()
                    )
                    repository.updateTripRequest(updateTripRequestEntity)
                }
                routingTableEntity
            }.toCompletable()
    }

    //client start, then end of the current trip or cab location, then last known location
    private fun createLocationsList(tripEntity: TripEntity): MutableList<LatLng> {
        val locations = mutableListOf<LatLng>()
        //client location
        tripEntity.tripRequest.geography?.waypoints?.firstOrNull { it.type == "start" }?.let {
            locations.add(LatLng(it.lat, it.lng))
        }
        //end of current trip or cab location
        if (!tripEntity.isCurrent) {
            // For a trip other than the current one, the middle point is where the current trip
            // ends, with the cab location as fallback. If there is no current trip, or it has no
            // waypoints, no middle point is added.
            repository.getCurrentTrip()?.tripRequest?.geography?.waypoints?.let { waypoints ->
                val endPosition = waypoints.firstOrNull { it.type == "end" }
                if (endPosition != null) {
                    locations.add(LatLng(endPosition.lat, endPosition.lng))
                } else {
                    tripEntity.cabLocation?.let { locations.add(it) }
                }
            }
        } else {
            // The current trip itself uses its cab location, if it has one.
            tripEntity.cabLocation?.let { locations.add(it) }
        }
        // Reads lastLocation, not the currentLocation used by getLastLocation, and throws if it is
        // null.
        locations.add(LatLng(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude))
        return locations
    }

    /**
     * Joins the points with ";" just like convertLocationsToStringArray. An empty list would give
     * an empty string, but createLocationsList always adds at least the last location.
     */
    private fun convertLatLngListToStringTable(list: MutableList<LatLng>): String {
        val locations = list.map { it.toString() }
        //convert locations in string for request
        var stringArray = ""
        if (locations.isNotEmpty()) {
            locations.forEach {
                stringArray += "$it;"
            }
            stringArray = stringArray.substring(0, stringArray.length - 1)
        }
        return stringArray
    }

    companion object {
        /**
         * Chunk size for calculateDistance: each table call carries this many client points plus
         * one origin.
         */
        private const val SPLIT_VALUE = 200 //requests per routing table call
    }
}
