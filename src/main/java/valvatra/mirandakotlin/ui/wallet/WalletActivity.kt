/*
 * Shows the wallet screen's balance, payment entry points and transaction list. It fills these
 * only through the WalletView callbacks that WalletPresenter calls, and passes clicks and balance
 * broadcasts back to the presenter. onCreate sets up a layout listener, click handlers and a
 * broadcast receiver, and onDestroy removes each of them again.
 */
package valvatra.mirandakotlin.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_wallet.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.receivers.WalletBroadcastReceiver
import valvatra.mirandakotlin.di.components.WalletComponent
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.balancetransaction.WalletTransactionView
import valvatra.mirandakotlin.ui.funds.FundsActivity
import valvatra.mirandakotlin.utils.PagingOnScrollListener

class WalletActivity : BaseActivity(), WalletView, WalletBroadcastReceiver.Callback {

    @Inject
    lateinit var presenter: WalletPresenter

    private var receiver : WalletBroadcastReceiver? = null

    companion object {

        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, WalletActivity::class.java)
        }
    }

    /**
     * Runs on every global layout pass, so the transaction view's peek height follows size
     * changes. A 1200 px container with a 400 px payments block gives a peek height of 800.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val containerHeight = flContainer.height
        val paymentsHeight = llPayments.height

        walletTransactionView.setPeekHeight(containerHeight - paymentsHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the commission listener below, which calls into the presenter.
        WalletComponent.inject(this)

        flContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // All three entry points open the same screen. Only the intent action string tells them
        // apart.
        llPaymentWays.setOnSingleClickListener { openFundsActivity("action_cards") }
        llWithdrawal.setOnSingleClickListener { openFundsActivity("action_withdraw") }
        llTopUp.setOnSingleClickListener { openFundsActivity("action_balance") }

        // The receiver reports balance changes through onBalanceUpdated and stays registered until
        // onDestroy.
        receiver = WalletBroadcastReceiver(this)
        receiver!!.register(this)

        walletTransactionView.setOnCommissionClickedListener { transaction ->
            presenter.onCommissionClicked(transaction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unbinding drops the presenter's view reference and cancels its requests, so late results
        // do not reach destroyed views.
        presenter.unbind()
        receiver?.unregister(this)

        flContainer.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun openFundsActivity(action: String) {
        val intent = Intent(this, FundsActivity::class.java)
        intent.action = action
        startActivity(intent)
    }

    override val layoutId = R.layout.activity_wallet

    override fun showPaymentWays(show: Boolean) {
        llPaymentWays.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showWithdrawal(show: Boolean) {
        llWithdrawal.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showTopUp(show: Boolean) {
        llTopUp.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showBalance(balance: String) {
        tvBalance.text = balance
        // Only this method sets the currency sign's visibility, and it always makes the sign
        // visible.
        tvBalanceChar.visibility = View.VISIBLE
    }

    override fun setTransactions(transactions: List<TransactionData>) {
        walletTransactionView.setTransactions(transactions)
    }

    override fun showLoading(show: Boolean) {
        walletTransactionView.showLoading(show)
    }

    override fun showEmptyMessage(show: Boolean) {
        walletTransactionView.showEmptyMessage(show)
    }

    override fun setUpRecycler(translateManager: TranslateManager, listener: PagingOnScrollListener) {
        walletTransactionView.setUpRecycler(translateManager, listener)
    }

    override fun showError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Refreshed items are put at the front of the list, so the view scrolls to the top to show
     * them.
     */
    override fun onTransactionsUpdated() {
        walletTransactionView.smoothScrollToTransaction(0)
    }

    override fun openTransactionDetails(transaction: TransactionData) {
        startActivity(WalletTransactionDetailsActivity.newIntent(this, transaction))
    }

    /**
     * Called by the receiver. The presenter rereads the first page and the stored balance.
     */
    override fun onBalanceUpdated() {
        presenter.updateBalance()
    }

}
