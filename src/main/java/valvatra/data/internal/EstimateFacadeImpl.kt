/*
 * Fetches heat-map data for one taxi service from EstimateApi. Each emitted response is converted
 * into a list of HeatMap through the mapper from heatMap's asListMapper.
 */
package valvatra.data.internal

import io.reactivex.Observable
import valvatra.data.models.heatMap
import valvatra.data.net.EstimateApi
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.getways.EstimateFacade
import javax.inject.Inject

class EstimateFacadeImpl @Inject constructor(
    private val api: EstimateApi
) : EstimateFacade {

    override fun getHeatMap(taxiServiceId: String): Observable<List<HeatMap>> = api.getHeatMap(taxiServiceId).map { heatMap.asListMapper().invoke(it) }
}
