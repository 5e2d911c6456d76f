/*
 * Implements the payment gateway by delegating to two injected services: card operations go
 * through utaxPayment, while receipt approval, receipts, withdrawals, balance and top-ups go
 * through mirandaApi. Raw responses are mapped into core entities by the mapper functions. Card
 * calls end in unwrapDataOrError, which turns a Retrofit HttpException into an HttpBodyExeption
 * whose payload is the JSON error body parsed by convertToError. The mirandaApi calls pass errors
 * through unchanged.
 */
package valvatra.data

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import valvatra.data.exeption.HttpBodyExeption
import valvatra.data.internal.MirandaServerApi
import valvatra.data.internal.UtaxPayment
import valvatra.data.models.addingCartEntity
import valvatra.data.models.billEntity
import valvatra.data.models.httpBodyExceptionEntity
import valvatra.data.models.paymentMethodEntity
import valvatra.data.models.utax.HttpBody
import valvatra.data.models.utax.PaymentMethodToUpdate
import valvatra.mirandakotlin.core.AddingNewCardEntity
import valvatra.mirandakotlin.core.MoneyWithdraw
import valvatra.mirandakotlin.core.MoneyWithdrawResponse
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentStatus
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade

import okhttp3.ResponseBody

import retrofit2.HttpException

class UtaxPaymentFacadeImpl @Inject constructor(
    private val utaxPayment: UtaxPayment,
    private val mirandaApi: MirandaServerApi
) : UtaxPaymentFacade {
    override fun approveReceipt(id: String): Completable {
        return mirandaApi.approveReceipt(id)
    }

    override fun addCard(): Single<AddingNewCardEntity> {
        // The raw add-card response is turned into AddingNewCardEntity before the error mapping is
        // applied.
        return utaxPayment.addCart().map {
            addingCartEntity(it)
        }.unwrapDataOrError()
    }

    override fun getCards(): Single<List<PaymentMethodEntity>> {
        return utaxPayment.getCards().map {
            // The list mapper turns the whole raw response into a list of core PaymentMethodEntity
            // objects.
            paymentMethodEntity.asListMapper().invoke(it)
        }.unwrapDataOrError()
    }

    override fun deleteCard(id: String): Completable {
        return utaxPayment.deleteCard(id).unwrapDataOrError()
    }

    override fun makeDefaultCard(
        uuid: String,
        isDefault: Boolean?,
        title: String,
        isDefaultTopUp: Boolean?
    ): Completable {
        // All four arguments are packed into one PaymentMethodToUpdate body, and the nullable
        // flags are passed as they are.
        return utaxPayment.makeDefaultCard(
            PaymentMethodToUpdate(uuid, isDefault, title, isDefaultTopUp)
        ).unwrapDataOrError()

    }

    override fun getReceipt(tripId: String): Observable<BillEntity> {
        // Only the bill field of each emitted response is converted, and every other field is
        // dropped.
        return mirandaApi.getReceipt(tripId).map { billEntity(it.bill) }
    }

    override fun withdrawMoney(
        uuid: String,
        amount: Int,
        tin: String?
    ): Single<MoneyWithdrawResponse> {
        return mirandaApi.withdrawMoney(
            MoneyWithdraw(uuid, amount, tin)
        )
    }

    override fun getBalance(): Single<WithdrawalBalance> {
        // The response wrapper is discarded and only its data field is emitted.
        return mirandaApi.getBalance()
            .map { it.data }
    }

    /**
     * Only an HttpException is rewritten, so network or parsing errors reach the caller as they
     * were.
     */
    private fun Completable.unwrapDataOrError(): Completable =
        onErrorResumeNext {
            return@onErrorResumeNext if (it is HttpException) Completable.error(
                HttpBodyExeption(
                    httpBodyExceptionEntity(convertToError(it.response()?.errorBody()!!))
                )
            )
            else Completable.error(it)
        }

    /**
     * Single variant of the Completable mapping, with the same rule: HTTP errors become
     * HttpBodyExeption and all other errors pass through.
     */
    private fun <T : Any> Single<T>.unwrapDataOrError(): Single<T> =
        onErrorResumeNext {
            return@onErrorResumeNext if (it is HttpException) Single.error(
                HttpBodyExeption(
                    httpBodyExceptionEntity(convertToError(it.response()?.errorBody()!!))
                )
            )
            else Single.error(it)
        }

    /**
     * A new Gson instance reads the error body as a character stream straight into HttpBody.
     */
    private fun convertToError(it: ResponseBody): HttpBody =
        Gson().fromJson(it.charStream(), HttpBody::class.java)

    override fun upBalance(uuid: String, amount: Int): Single<PaymentStatus> {
        // The uuid and amount are sent as they are, and only the data field of the response is
        // emitted.
        return mirandaApi.upBalance(uuid, amount)
            .map { it.data }
    }
}
