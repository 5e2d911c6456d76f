/*
 * Declares Retrofit calls for the offers endpoints: listing companies, connecting a discount,
 * fetching QR codes and discount lists, and registering or checking okko binding. Each Single
 * emits one parsed response body, while each Completable only signals success or failure.
 */
package valvatra.data.net

import io.reactivex.Completable
import io.reactivex.Single
import valvatra.data.models.utax.CompaniesResponse
import valvatra.data.models.utax.OkkoResponse
import valvatra.data.models.utax.OkkoStocksListResponse
import valvatra.data.models.utax.RegisterOkkoRequest
import valvatra.mirandakotlin.core.entities.stock.QrCode
import valvatra.mirandakotlin.core.entities.stock.WogStocksResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DiscountApi {
    @GET("offers/v2/companies")
    fun getCompanies(): Single<CompaniesResponse>

    /**
     * The gas_station argument is substituted into the path, so the same method serves any company
     * segment.
     */
    @GET("offers/companies/{gas_station}/connect")
    fun connectDiscount(@Path("gas_station") gasStation: String): Completable

    @GET("offers/companies/{gas_station}/qr")
    fun getQrCode(@Path("gas_station") gasStation: String): Single<QrCode>

    /**
     * Same path as getQrCode("wog"), with the segment fixed.
     */
    @GET("offers/companies/wog/qr")
    fun getQrCode(): Single<QrCode>

    @GET("offers/companies/wog/discountsv2")
    fun getWogDiscounts(): Single<WogStocksResponse>

    @GET("offers/v2/companies/{gas_station}/discounts")
    fun getOkkoDiscounts(@Path("gas_station") gasStation: String): Single<OkkoStocksListResponse>


    @POST("offers/v2/companies/okko/register")
    fun registerOkko(@Body request: RegisterOkkoRequest): Single<OkkoResponse>

    @GET("offers/v2/companies/okko/check")
    fun checkOkkoBound(): Single<OkkoResponse>

    /**
     * Returns the same response type as getOkkoDiscounts.
     */
    @GET("offers/v2/companies/bvs/discounts")
    fun getBvsDiscounts(): Single<OkkoStocksListResponse>

}
