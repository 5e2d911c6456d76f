/*
 * Adapts RoutingMachineApi calls to the RoutingFacade interface. It turns raw route and table
 * responses into domain entities with the routingEntity and routingTableEntity mappers.
 */
package valvatra.data.internal

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import valvatra.data.models.routingEntity
import valvatra.data.models.routingTableEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingTableEntity
import valvatra.mirandakotlin.core.getways.RoutingFacade

class RoutingFacadeImpl @Inject constructor(
    private val api: RoutingMachineApi
) : RoutingFacade {

    /**
     * Forwards the two points as longitude, latitude pairs plus the steps flag to _getDistance.
     * isGenerateHints is not passed on.
     */
    override fun getDistance(
        lng1: Double,
        lat1: Double,
        lng2: Double,
        lat2: Double,
        steps: Boolean,
        isGenerateHints: Boolean
    ): Single<RoutingEntity> = api._getDistance(lng1, lat1, lng2, lat2, steps).map(routingEntity)


    /**
     * Passes lng1 through unchanged as one String, with sources, annotations and the hints flag.
     */
    override fun getAllDistance(
        lng1: String,
        sources: Int,
        annotations: String,
        isGenerateHints: Boolean
    ): Single<RoutingTableEntity> = api._getDistanceAll(lng1, sources, annotations, isGenerateHints).map(routingTableEntity)


    /**
     * Returns the API's JsonObject stream as it is, with no mapping.
     */
    override fun getDistanceWithPolyline(polyline: String): Observable<JsonObject> = api.getDistanceWithPolyline(polyline)
}
