/*
 * Declares the Retrofit GET endpoints for reverse geocoding, address search and city search,
 * returning RxJava Single or Observable results.
 */
package valvatra.mirandakotlin

import io.reactivex.Observable
import io.reactivex.Single

import valvatra.mirandakotlin.core.entities.Response
import valvatra.mirandakotlin.core.utils.LocaleManager
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.models.CityData

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * Looks up addresses by coordinates. Kotlin callers that omit lang send the language of
     * LocaleManager.supported.
     */
    @GET("geocode/reverse")
    fun address(
        @Query("lat") lat: Double,
        @Query("lon") lng: Double,
        @Query("lang") lang: String = LocaleManager.supported.language
    ): Single<Response<List<Address>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null streetId sends no
     * street_id.
     */
    @GET("geocode")
    fun address(
        @Query("city") city: String,
        @Query("query") query: String,
        @Query("template") template: String,
        @Query("street_id") streetId: String?,
        @Query("lang") lang: String? = ""
    ): Single<Response<List<Address>>>
    /**
     * Unlike the geocode calls, this returns a bare CityData stream that is not wrapped in
     * Response.
     */
    @GET("search")
    fun getCityList(
        @Query("city") city: String,
        @Query("query") query: String
    ): Observable<CityData>

}
