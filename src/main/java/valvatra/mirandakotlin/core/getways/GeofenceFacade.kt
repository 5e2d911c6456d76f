/*
 * Checks a driver position against geofences and registers or removes geofences, with every result
 * returned as an RxJava type.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import valvatra.mirandakotlin.core.BasicResponseEntity
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.TripGeofence

interface GeofenceFacade {

    /**
     * Returned as a Flowable, so consumers can request lists under backpressure.
     */
    fun checkLocation(driverPosition: DriverPositionEntity): Flowable<List<TripGeofence>>

    /**
     * Completable reports only success or error, never a value.
     */
    fun addGeofences(geofences: List<GeoFenceEntity>): Completable

    /**
     * Removes geofences by their string ids; the response is a BasicResponseEntity rather than a
     * bare completion.
     */
    fun removeGefences(list: List<String>): Observable<BasicResponseEntity>

    fun removeAllGeofences(): Observable<BasicResponseEntity>

}
