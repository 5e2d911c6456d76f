/*
 * Requests routes between coordinates, distance tables, and route data for an encoded polyline.
 */
package valvatra.mirandakotlin.core.getways

import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingTableEntity
import valvatra.mirandakotlin.core.utils.DistanceCoordinates

interface RoutingFacade {

    /**
     * Longitude comes before latitude for each point. steps and isGenerateHints default to false
     * when omitted.
     */
    fun getDistance(
        lng1: Double,
        lat1: Double,
        lng2: Double,
        lat2: Double,
        steps: Boolean = false,
        isGenerateHints: Boolean = false
    ): Single<RoutingEntity>

    /**
     * Default implementation that forwards the fields of a DistanceCoordinates to the six-argument
     * overload in the same longitude-then-latitude order. Implementers only need the primitive
     * version.
     */
    fun getDistance(coordinates: DistanceCoordinates): Single<RoutingEntity> {
        return getDistance(
            coordinates.lng1,
            coordinates.lat1,
            coordinates.lng2,
            coordinates.lat2,
            coordinates.steps,
            coordinates.isGenerateHints
        )
    }

    /**
     * Unlike getDistance, the coordinates go in as one String, next to a sources count and an
     * annotations string.
     */
    fun getAllDistance(
        lng1: String,
        sources: Int,
        annotations: String,
        isGenerateHints: Boolean
    ):Single<RoutingTableEntity>

    /**
     * Returns raw JsonObject instead of a typed RoutingEntity.
     */
    fun getDistanceWithPolyline(polyline: String): Observable<JsonObject>

}
