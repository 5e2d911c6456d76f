/*
 * Fetches heat map entries for a taxi service id as an Observable of lists.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Observable

import valvatra.mirandakotlin.core.HeatMap

interface EstimateFacade {

    fun getHeatMap(taxiServiceId: String): Observable<List<HeatMap>>

}
