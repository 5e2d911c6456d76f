/*
 * Fetches heat map entries, naming the taxi service in a per-call header and asking only for
 * deflate encoding.
 */
package valvatra.data.net

import io.reactivex.Observable
import valvatra.data.models.utax.HeatMapEntity
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface EstimateApi {
    @Headers("Accept-Encoding: deflate")
    @GET("heatmap")
    fun getHeatMap(@Header("X-Taxi-Service") taxiServiceId: String): Observable<List<HeatMapEntity>>
}
