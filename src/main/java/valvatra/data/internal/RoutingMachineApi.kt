/*
 * Declares Retrofit endpoints for a routing service: a route between two points, returned either
 * as raw Gson JSON or parsed into DistanceModel, a route given as an encoded polyline, and a
 * distance table query. Each call returns an RxJava Single or Observable.
 */
package valvatra.data.internal

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import valvatra.data.models.utax.DistanceModel
import valvatra.data.models.utax.RoutingTableModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutingMachineApi {

    /**
     * Each coordinate pair is longitude first, then latitude, so swapping the arguments queries a
     * different place; generate_hints defaults to false so callers may omit it.
     */
    @GET("route/v1/driving/{lng1},{lat1};{lng2},{lat2}")
    @Headers("Accept: application/json")
    fun getDistance(
        @Path("lng1") lng1: Double, @Path("lat1") lat1: Double,
        @Path("lng2") lng2: Double, @Path("lat2") lat2: Double,
        @Query("steps") steps: Boolean, @Query("generate_hints") isGenerateHints: Boolean = false
    ): Single<JsonObject>

    /**
     * The polyline string is placed inside polyline(...) in the path, and Retrofit URL-encodes
     * path values by default.
     */
    @GET("route/v1/driving/polyline({polyline})")
    @Headers("Accept: application/json")
    fun getDistanceWithPolyline(@Path("polyline") polyline : String): Observable<JsonObject>


    /**
     * Same request as getDistance, but the body is parsed into DistanceModel instead of a
     * JsonObject.
     */
    @GET("route/v1/driving/{lng1},{lat1};{lng2},{lat2}")
    @Headers("Accept: application/json")
    fun _getDistance(
        @Path("lng1") lng1: Double, @Path("lat1") lat1: Double,
        @Path("lng2") lng2: Double, @Path("lat2") lat2: Double,
        @Query("steps") steps: Boolean, @Query("generate_hints") isGenerateHints: Boolean = false
    ): Single<DistanceModel>

    /**
     * The lng1 segment takes the whole coordinate list as one string, and sources picks the origin
     * by index within that list.
     */
    @GET("table/v1/driving/{lng1}")
    @Headers("Accept: application/json")
    fun _getDistanceAll(
        @Path("lng1") lng1: String,
        @Query("sources") sources: Int,
        @Query("annotations") annotations: String,
        @Query("generate_hints") isGenerateHints: Boolean
    ): Single<RoutingTableModel>

}
