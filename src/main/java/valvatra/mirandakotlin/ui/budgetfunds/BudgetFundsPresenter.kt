/*
 * Loads, adds and deletes the user's payment card through PaymentInteractor, running each call on
 * the io scheduler and delivering results to a nullable view on the main thread. Every request
 * shows the loading state first, and each path ends by hiding it directly, on error together with
 * showError, or inside handleCards. Card lists from the initial load and from onCardAdded both go
 * through handleCards, which keeps only the first card and makes it default if needed. unbind
 * nulls the view so late results are dropped.
 */
package valvatra.mirandakotlin.ui.budgetfunds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor

class BudgetFundsPresenter(private var view: BudgetFundsView?, private val paymentInteractor: PaymentInteractor){

    private val disposables = CompositeDisposable()
    /**
     * Holds the first card from the last non-empty list; deleteCard needs it and does nothing
     * while it is null.
     */
    private var card: PaymentMethodEntity? = null

    init {
        // Loading starts at construction, so the view passed in must already be ready to receive
        // calls.
        getCard()
    }

    private fun getCard(){
        view?.showLoading(true)
        disposables.add(paymentInteractor.getCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleCards(it)
                },{
                    view?.showError()
                    view?.showLoading(false)
                }))
    }

    fun addCard(){
        view?.showLoading(true)
        disposables.add(paymentInteractor.addCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.openAddCard(it.id, it.redirectUrl)
                    view?.showLoading(false)
                }, {
                    view?.showError()
                    view?.showLoading(false)
                }))
    }

    fun deleteCard(){
        val cardUuid = card?.uuid ?: return
        view?.showLoading(true)
        disposables.add(paymentInteractor.deleteCard(cardUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                   view?.showAddCard()
                    view?.showLoading(false)
                },{
                    view?.showError()
                    view?.showLoading(false)
                }))
    }

    fun onCardAdded(cardId: String){
        view?.showLoading(true)
        disposables.add(paymentInteractor.getCardsWithNew(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleCards(it)
                },{
                    view?.showError()
                    view?.showLoading(false)
                }))
    }

    fun unbind(){
        view = null
    }

    private fun handleCards(cards: List<PaymentMethodEntity>){
        if(cards.isEmpty()){
            view?.showAddCard()
            view?.showLoading(false)
        } else {
            // Sets the field; the local card below is a separate String that shadows it.
            card = cards.first()
            // Shows only the last four digits; a mask that is too short yields an empty string
            val card =  try{
                val maskedCard = cards.first().maskedCard ?: ""
                // For example, a mask of "**** 1234" gives "---- 1234", while "12" gives a start
                // index of -2, which throws.
                val lastFour = maskedCard.substring(maskedCard.length - 4)
                "---- $lastFour"
            } catch (e: IndexOutOfBoundsException){
                ""
            }
            view?.showCard(card)
            if(cards.first().isDefault){
                view?.showLoading(false)
            } else {
                // A first card that is not yet default is made default, and loading stays visible
                // until that call ends.
                disposables.add(paymentInteractor.makeDefaultCard(cards.first().uuid, true, cards.first().title, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view?.showLoading(false)
                        },{
                            view?.showError()
                            view?.showLoading(false)
                        }))
            }
        }
    }
}
