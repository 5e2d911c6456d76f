/*
 * Sends driver geofence requests, each tagged with the driver client type header and expecting
 * JSON: checking a position against fences, setting fences, deleting named fences and clearing all
 * of them.
 */
package valvatra.data.net

import io.reactivex.Completable
import io.reactivex.Observable
import valvatra.data.models.utax.DriverPositionModel
import valvatra.data.models.utax.GeoFenceModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST

interface GeozoneApi {
    @POST("location")
    @Headers("X-Client-Type: driver","Accept: application/json")
    fun checkLocation(@Body driverPosition: DriverPositionModel): Observable<List<GeoFenceModel>>

    @POST("fence/set")
    @Headers("X-Client-Type: driver","Accept: application/json")
    fun addGeofences(@Body geofences: List<GeoFenceModel>): Completable

    @HTTP(method = "DELETE", path = "fence", hasBody = true)
    @Headers("X-Client-Type: driver","Accept: application/json")
    fun removeGefences(@Body pointsName: List<String>): Completable

    @GET("clear")
    @Headers("X-Client-Type: driver","Accept: application/json")
    fun removeAllGeofences(): Completable
}
