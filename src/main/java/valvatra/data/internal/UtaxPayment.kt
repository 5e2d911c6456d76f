/*
 * Declares Retrofit endpoints on driver/withdrawal_card that list, add, update and delete the
 * driver's withdrawal cards. Completable calls return no body and only signal success or error.
 */
package valvatra.data.internal

import io.reactivex.Completable
import io.reactivex.Single
import valvatra.data.models.utax.AddingNewCardResponse
import valvatra.data.models.utax.PaymentMethod
import valvatra.data.models.utax.PaymentMethodToUpdate
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UtaxPayment {

    @GET("driver/withdrawal_card")
    fun getCards(): Single<List<PaymentMethod>>

    /**
     * Sends no body; the reply is parsed into AddingNewCardResponse.
     */
    @POST("driver/withdrawal_card")
    fun addCart(): Single<AddingNewCardResponse>

    @Headers("Accept: application/json")
    @PUT("driver/withdrawal_card")
    fun getBalance(): Completable

    @Headers("Accept: application/json")
    @PUT("driver/withdrawal_card")
    fun makeDefaultCard(@Body paymentMethodToUpdate: PaymentMethodToUpdate): Completable

    /**
     * The card id becomes the last path segment.
     */
    @DELETE("driver/withdrawal_card/{paymentMethodId}")
    fun deleteCard(@Path("paymentMethodId") id:String):Completable
}
