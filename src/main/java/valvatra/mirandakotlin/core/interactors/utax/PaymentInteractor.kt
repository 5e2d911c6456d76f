/*
 * Exposes the payment endpoints of UtaxPaymentFacade: adding, listing, deleting and defaulting
 * cards, balance, withdrawal and top-up. The card lists come from a single fetch filtered by
 * PaymentType. The Flowable variants can re-fetch that list on a timer after a card is added,
 * stopping once the new card's uuid appears.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import valvatra.mirandakotlin.core.AddingNewCardEntity
import valvatra.mirandakotlin.core.MoneyWithdrawResponse
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentStatus
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

class PaymentInteractor @Inject constructor(
    private val networkFacade: UtaxPaymentFacade,
    private val localStorage: LocalStorage
) {

    fun addCart(): Single<AddingNewCardEntity> {
        return networkFacade.addCard()
    }

    fun getCards(): Single<List<PaymentMethodEntity>> {
        // Only CARD entries are kept, so balance and any other payment types are dropped.
        return getAllCards().map { list -> list.filter { it.type == PaymentType.CARD } }
    }

    /**
     * With the default empty id, the list is fetched once and not polled.
     */
    fun getCardsWithNew(addedCardId: String = ""): Flowable<List<PaymentMethodEntity>> = repeatUntilNewCard(getCards(), addedCardId)

    fun getCardsAndBalance(): Single<List<PaymentMethodEntity>> {
        return getAllCards().map { list ->
            list.filter {
                // Entries of any type other than CARD or BALANCE are excluded.
                setOf(PaymentType.CARD, PaymentType.BALANCE).contains(it.type)
            }
        }
    }

    fun getCardsWithAddedAndBalance(addedCardId: String = ""): Flowable<List<PaymentMethodEntity>> =repeatUntilNewCard(getCardsAndBalance(), addedCardId)


    // Repeat return data from server every 5 seconds until the added card appears or retryCount reaches 4
    private fun repeatUntilNewCard(
        single: Single<List<PaymentMethodEntity>>,
        addedCardId: String
    ): Flowable<List<PaymentMethodEntity>> {
        // An empty id means there is nothing to wait for, so the single result is emitted and the
        // stream completes.
        if (addedCardId.isEmpty()) return single.toFlowable()

        // These flags are created per call and shared by every resubscription of the returned
        // Flowable. That lets the timer's stop condition see what doOnNext recorded from earlier
        // fetches.
        var newCardReceived = false
        var retryCount = 0

        return single.toFlowable()
            .repeatWhen { Flowable.timer(5, TimeUnit.SECONDS).repeatUntil { newCardReceived || retryCount >= 4 } }
            .doOnNext { cards ->
                newCardReceived = cards.any { it.uuid == addedCardId }
                // This counts every fetched list, including the first, so the stop condition
                // counts total fetches rather than retries after the first.
                retryCount++
            }
    }

    fun getBalance(): Single<WithdrawalBalance> {
        return networkFacade.getBalance()
    }

    private fun getAllCards(): Single<List<PaymentMethodEntity>> {
        return networkFacade.getCards()
    }

    fun deleteCard(id: String): Completable {
        return networkFacade.deleteCard(id)
    }

    fun makeDefaultCard(uuid: String, isDefault: Boolean?, title: String, isDefaultTopUp: Boolean?): Completable {
        return networkFacade.makeDefaultCard(uuid, isDefault, title, isDefaultTopUp)
    }

    fun withdrawMoney(uuid: String, amount: Int, tin: String? = null): Single<MoneyWithdrawResponse> {
        return networkFacade.withdrawMoney(uuid, amount, tin)
    }

    fun upBalance(uuid: String, amount: Int): Single<PaymentStatus> {
        return networkFacade.upBalance(uuid, amount)
    }
}
