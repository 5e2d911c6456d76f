/*
 * Creates, checks and removes circular geofences around a trip's start and end waypoints through
 * GeofenceFacade. setTripGefences turns the trip's waypoints into fences of two sizes, named
 * "TYPE:tripId". removeGeofences rebuilds those same names to delete them.
 * checkGeofencesAndGetNotSendingTripGeofence passes each location-check result through a filter.
 * The filter keeps only hits for the trip TripRequestsRepository reports as current, minus those
 * GeofenceStorage already holds for that trip id.
 */
package valvatra.mirandakotlin.core.interactors

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.BasicResponseEntity
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.FenceTypeEntity
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.GeofanceType
import valvatra.mirandakotlin.core.GeofenceStorage
import valvatra.mirandakotlin.core.PointEntity
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.getways.GeofenceFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager

/**
 * Only one shared instance exists, and it keeps no mutable state of its own, so callers can share
 * it freely.
 */
@Singleton
class GeofenceInteractor @Inject constructor(
    val facade: GeofenceFacade,
    val localStorage: LocalStorage,
    val sharedPrefManager: SharedPrefManager,
    val repository: TripRequestsRepository
) {

    fun addGeofences(geofences: List<GeoFenceEntity>): Completable {
        return facade.addGeofences(geofences)
    }

    private fun checkLocation(driverPosition: DriverPositionEntity): Flowable<List<TripGeofence>> {
        return facade.checkLocation(driverPosition)
    }

    fun checkGeofencesAndGetNotSendingTripGeofence(driverPosition: DriverPositionEntity): Flowable<List<TripGeofence>> {
        // Each list emitted by the facade is filtered on its own, so one location check produces
        // exactly one filtered list.
        return checkLocation(driverPosition).map { this.getCurrentTripAndNewGeofencesById(it) }
    }

    /**
     * If there is no current trip, the result is an empty list rather than the unfiltered input.
     */
    private fun getCurrentTripAndNewGeofencesById(its: List<TripGeofence>) = mutableListOf<TripGeofence>().also { list ->
        repository.getCurrentTrip()?.let { trip -> list.addAll(getAllNewGeofenceById(its, trip.id)) }
    }

    /**
     * This is a linear filter that keeps input order. An item passes only if its id equals the
     * trip id and it is not already in the stored list for that id. For example, with two hits for
     * the trip and one already stored, one item is returned.
     */
    private fun getAllNewGeofenceById(its: List<TripGeofence>, id: String): List<TripGeofence> {
        val geofences = GeofenceStorage.getGeofence(id)
        return mutableListOf<TripGeofence>().also { list ->
            its.forEach { if (it.id == id && !geofences.contains(it)) list.add(it) }
        }
    }

    fun removeAllGeofences(): Observable<BasicResponseEntity> = facade.removeAllGeofences()

    /**
     * These names must match those built in makeGeofenceEntity. For requestId "42" the first is
     * "ARRIVED_TRIP:42", and the same pattern covers all four start and end fence types.
     */
    fun removeGeofences(requestId: String): Observable<BasicResponseEntity> {
        return facade.removeGefences(mutableListOf<String>().also {
            it.add("${GeofanceType.ARRIVED_TRIP.name}:$requestId")
            it.add("${GeofanceType.FREED_TRIP.name}:$requestId")
            it.add("${GeofanceType.ARRIVING_TRIP.name}:$requestId")
            it.add("${GeofanceType.FREEING_TRIP.name}:$requestId")
        })
    }

    /**
     * The last waypoint typed "start" and the last typed "end" are used. A missing geography or
     * waypoint adds no fences for that side, so the list holds 0, 2 or 4 fences.
     */
    fun setTripGefences(trip: TripEntity) = addGeofences(makeStartAndEndGeofences(
        trip.id,
        trip.tripRequest.geography?.waypoints?.findLast { it.type == "start" },
        trip.tripRequest.geography?.waypoints?.findLast { it.type == "end" }
    ))

    private fun makeStartAndEndGeofences(
        tripId: String,
        startPoint: WaypointEntity?,
        endPoint: WaypointEntity?
    ): MutableList<GeoFenceEntity> {
        return mutableListOf<GeoFenceEntity>().also {
            it.addAll(makeGeofenceEntity(tripId, startPoint))
            it.addAll(makeGeofenceEntity(tripId, endPoint))
        }
    }

    // A large "approaching" zone and a small "reached" zone around the waypoint
    private fun makeGeofenceEntity(
        tripId: String,
        point: WaypointEntity?
    ): MutableList<GeoFenceEntity> {
        return mutableListOf<GeoFenceEntity>().also {
            // A null waypoint leaves the list empty.
            point?.let { waypoint ->
                val radius = sharedPrefManager.getInteger("driver_geofence_small_zone_radius").toFloat()
                val radiusLarge = sharedPrefManager.getFloat("driver_geofence_large_zone_radius")
                // A "start" waypoint gives ARRIVING_TRIP for the large zone and ARRIVED_TRIP for
                // the small one. Any other type gives FREEING_TRIP and FREED_TRIP.
                val geofenceName = (if (waypoint.type == "start") GeofanceType.ARRIVED_TRIP.name else GeofanceType.FREED_TRIP.name) + ":$tripId"
                it.add(makeGeofence((if (waypoint.type == "start") GeofanceType.ARRIVING_TRIP.name else GeofanceType.FREEING_TRIP.name) + ":$tripId", radiusLarge, waypoint))
                it.add(makeGeofence(geofenceName, radius, waypoint))
            }
        }
    }

    /**
     * Latitude and longitude are narrowed to Float, and every fence is USER_DEFINED.
     */
    private fun makeGeofence(geofenceName: String, radius: Float, point: WaypointEntity) = GeoFenceEntity(
        geofenceName,
        PointEntity(point.lat.toFloat(), point.lng.toFloat()),
        radius,
        FenceTypeEntity.USER_DEFINED
    )


}
