/*
 * Declares what a wallet screen must offer: toggling loading, payment ways, empty message,
 * withdrawal and top-up; showing the balance or an error; setting and refreshing transactions;
 * opening one transaction's details; and wiring its paging recycler.
 */
package valvatra.mirandakotlin.ui.wallet

import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.utils.PagingOnScrollListener

interface WalletView {

    fun showLoading(show: Boolean)

    fun showPaymentWays(show: Boolean)

    fun showBalance(balance: String)

    fun showEmptyMessage(show: Boolean)

    fun showError()

    fun setTransactions(transactions: List<TransactionData>)

    fun onTransactionsUpdated()

    fun openTransactionDetails(transaction: TransactionData)

    fun showWithdrawal(show: Boolean)

    fun showTopUp(show: Boolean)

    fun setUpRecycler(translateManager: TranslateManager, listener: PagingOnScrollListener)
}
