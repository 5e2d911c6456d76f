/*
 * Drives the wallet screen. It reads payment-option flags and the balance from SharedPreferences,
 * and pages transaction history from MirandaFacade, 20 items per request, into one list it owns.
 * Construction at once pushes the flags, a paging listener, the first page request and the balance
 * to the view. Scrolling appends pages, while updateBalance rereads offset 0 and puts unseen items
 * in front. unbind detaches the view and disposes pending requests.
 */
package valvatra.mirandakotlin.ui.wallet

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.utils.BalanceTransactionHelper
import valvatra.mirandakotlin.utils.PagingOnScrollListener

class WalletPresenter(
    private var view: WalletView?,
    private val sharedPreferences: SharedPreferences,
    private val mirandaFacade: MirandaFacade,
    private val translateManager: TranslateManager
) {

    private val disposables = CompositeDisposable()

    private val transactions = mutableListOf<TransactionData>()

    /**
     * -1 means no response has arrived yet, so the end of the list is unknown.
     */
    private var totalTransactions = -1
    /**
     * Server-side offset of the next page. It counts every item returned, including ones filtered
     * out locally.
     */
    private var transactionsOffset = 0
    /**
     * Allows only one request at a time. Calls made while it is set are dropped.
     */
    private var isTransactionsLoading = false

    init {
        invalidatePaymentOperations()
        setUpRecycler()
        getTransactions()
        getBalance()
    }

    fun unbind() {
        view = null
        disposables.clear()
    }

    /**
     * The balance comes only from preferences, not from the transaction request.
     */
    fun updateBalance() {
        getTransactions(true)
        getBalance()
    }

    private fun invalidatePaymentOperations() {
        // The flags are stored as different types: one boolean, and two ints where only 1 enables
        // the option. A missing key hides its option.
        val isTransitEnabled = sharedPreferences.getBoolean("accounting_enabled_transit_withdrawal", false)
        val isWithdrawalEnabled = sharedPreferences.getInt("accounting_card_withdrawal_enabled", 0) == 1
        val isTopUpEnabled = sharedPreferences.getInt("driver_accounting_balance_pay_card_enabled", 0) == 1

        view?.showPaymentWays(isTransitEnabled)
        view?.showWithdrawal(isWithdrawalEnabled)
        view?.showTopUp(isTopUpEnabled)
    }

    private fun setUpRecycler() {
        view?.setUpRecycler(translateManager, object : PagingOnScrollListener() {

            // Reports the filtered list size, so dropped zero-commission items make this count lag
            // behind the server offset.
            override fun getReceivedItemsCount() = transactions.size

            override fun onReceiveNewItems() {
                getTransactions()
            }
        })
    }

    private fun getBalance() {
        val balance = sharedPreferences.getFloat("BALANCE", 0f).toDouble()
        view?.showBalance(balance.toStringWithoutZeroAndTwoSign())
    }

    @Suppress("SimpleDateFormat")
    private fun getTransactions(updateBalance: Boolean = false) {
        // Returns while a request is in flight, or, for the next page, once the total is known and
        // the list already holds at least that many items.
        if (!updateBalance && totalTransactions != -1 && totalTransactions <= transactions.size || isTransactionsLoading) return

        // Asks for a window of 50 days on each side of now, formatted in the device's default time
        // zone.
        val currentTimeMillis = System.currentTimeMillis()
        val periodInMillis = TimeUnit.DAYS.toMillis(50L)
        val dateFrom = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(currentTimeMillis - periodInMillis)
        val dateTo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(currentTimeMillis + periodInMillis)
        val types = arrayOf(
            "add",
            "sub",
            "bonus",
            "regular_payment",
            "balance_payment",
            "extra_bonus",
            "bonus_payment",
            "add_cashless",
            "starter_bonus",
            "withdrawal",
            "arrival_bonus",
            "trip_tip",
            "periodic_bonus",
            "repay_passenger_overdraft",
            "revert_repay_passenger_overdraft",
            "transit_withdrawal_fallback",
            "compensation_request",
            "commission",
            "revert_commission",
            "penalty",
            "penalty_offer_reject",
            "penalty_offer_cancel",
            "penalty_card_payment",
            "revert_penalty",
            "revert_penalty_card_payment",
            "revert_penalty_offer_reject",
            "revert_penalty_offer_cancel",
            "revert",
            "vehicle_branding",
            "discount_payment"
        )

        isTransactionsLoading = true
        view?.showLoading(true)

        // A refresh rereads the page at offset 0 and moves the paging offset by the change in the total.
        val offset = if (updateBalance) 0 else transactionsOffset

        // Fetches 20 items on an IO thread. The result is handled on the main thread, where the
        // list is changed.
        val disposable = mirandaFacade
            .getAccountingData(dateFrom, dateTo, offset, 20, types)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val previousTotal = totalTransactions
                totalTransactions = data.total

                if (updateBalance) {
                    if (previousTotal != -1) {
                        // Example: with offset 40, previous total 45 and new total 48, the offset
                        // becomes 43, so the next page does not repeat the three items pushed
                        // down. A shrinking total is kept from going below 0.
                        transactionsOffset = (transactionsOffset + data.total - previousTotal).coerceAtLeast(0)
                    }
                    // Adds only ids not yet in the list, ahead of the old items. Entries already
                    // present keep their earlier data.
                    val currentTransitIds = transactions.map { it.id }
                    val newTransactions = data.data.filter { !BalanceTransactionHelper.isZeroCommission(it) && it.id !in currentTransitIds }
                    val updatedTransactions = ArrayList(transactions)
                    transactions.clear()
                    transactions.addAll(newTransactions + updatedTransactions)
                    view?.onTransactionsUpdated()
                } else {
                    // Moves by the full page size even when filtering removed some items.
                    transactionsOffset += 20
                    transactions.addAll(data.data.filter { !BalanceTransactionHelper.isZeroCommission(it) })
                }

                view?.setTransactions(transactions)
                view?.showLoading(false)
                isTransactionsLoading = false
                // Uses the server total, so a list emptied only by filtering shows no empty
                // message.
                view?.showEmptyMessage(data.total == 0)
            }, {
                // Offset and list stay unchanged, so the next scroll or refresh requests the same
                // page again.
                view?.showLoading(false)
                isTransactionsLoading = false
                view?.showError()
            })

        // Held until unbind clears it, which cancels a request still in flight.
        disposables.add(disposable)
    }
    
    /**
     * A null request or null waypoints makes the check compare null with false, so such
     * transactions return early just like ones with an empty waypoint list.
     */
    fun onCommissionClicked(transaction: TransactionData) {
        // Check if transaction has waypoints
        if (transaction.request?.waypoints?.isEmpty() != false) {
            return
        }
        
        view?.openTransactionDetails(transaction)
    }
}
