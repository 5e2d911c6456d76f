/*
 * Manages payment cards and balance: lists, adds, deletes and sets default cards, tops up and
 * withdraws by card uuid, and fetches and approves trip receipts.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import valvatra.mirandakotlin.core.AddingNewCardEntity
import valvatra.mirandakotlin.core.MoneyWithdrawResponse
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentStatus
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.core.entities.bill.BillEntity

interface UtaxPaymentFacade {

    fun getCards(): Single<List<PaymentMethodEntity>>

    fun addCard(): Single<AddingNewCardEntity>

    /**
     * The two default flags are nullable, so one may be passed as null.
     */
    fun makeDefaultCard(uuid: String, isDefault: Boolean?, title: String, isDefaultTopUp: Boolean?): Completable

    fun getBalance(): Single<WithdrawalBalance>

    fun deleteCard(id: String): Completable

    /**
     * Amounts are whole Ints, both here and in withdrawMoney.
     */
    fun upBalance(uuid: String, amount: Int): Single<PaymentStatus>

    /**
     * tin defaults to null when omitted.
     */
    fun withdrawMoney(uuid: String, amount: Int, tin: String? = null): Single<MoneyWithdrawResponse>


    /**
     * The receipt comes as an Observable keyed by trip id, while approveReceipt takes the
     * receipt's own id.
     */
    fun getReceipt(tripId: String): Observable<BillEntity>

    fun approveReceipt(id: String): Completable
}
