/*
 * Declares Retrofit GET lookups for the registration flow: services, vehicle brands, models,
 * types, colors, countries and translated strings. getModels is filtered by a brand_id, while
 * getBrandAndModelByModelId and getVehicleTypes both take a model_id.
 */
package valvatra.data.internal

import io.reactivex.Single
import valvatra.data.models.utax.BrandDataResponse
import valvatra.data.models.utax.BrandModelDataResponse
import valvatra.data.models.utax.CityDataResponse
import valvatra.data.models.utax.ColorDataResponse
import valvatra.data.models.utax.CountryDataResponse
import valvatra.data.models.utax.VehicleTypeDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Read-only lookups used during registration.
 */
interface SignUpApi {

    /**
     * Services are parsed into a CityDataResponse.
     */
    @GET("registration/services")
    fun getServices(): Single<CityDataResponse>

    @GET("registration/vehicle/brands")
    fun getBrands(): Single<BrandDataResponse>

    /**
     * Models come back in the same BrandDataResponse type that getBrands returns.
     */
    @GET("registration/vehicle/models")
    fun getModels(@Query("brand_id") id: Long): Single<BrandDataResponse>

    @GET("registration/vehicle/model")
    fun getBrandAndModelByModelId(@Query("model_id") id: Long): Single<BrandModelDataResponse>

    @GET("registration/vehicle/model/types")
    fun getVehicleTypes(@Query("model_id") id: Long): Single<VehicleTypeDataResponse>

    @GET("registration/vehicle/colors")
    fun getColors(): Single<ColorDataResponse>

    @GET("registration/vehicle/countries")
    fun getCountries(): Single<CountryDataResponse>

    /**
     * Translations arrive as a flat key-to-string map for the given language and service id.
     */
    @GET("localization/translations")
    fun getLocalization(@Query("lang") locale: String, @Query("service_id") serviceId: String): Single<Map<String, String>>

}
