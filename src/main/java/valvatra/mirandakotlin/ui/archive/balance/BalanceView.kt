/*
 * Callbacks the balance presenter drives: loading and refresh indicators, the accumulated
 * transaction list, receipt opening with its per-row progress state, and error messages.
 */
package valvatra.mirandakotlin.ui.archive.balance

import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.entities.bill.BillEntity

interface BalanceView {

    fun hideLoading()
    fun showRefresh()
    fun hideRefresh()
    fun updateRecyclerView(transactions: List<TransactionData>)
    fun openReceipt(receipt: BillEntity)
    fun failedToOpenReceipt(messageRes: Int)
    fun updateReceiptLoadingState(isLoading: Boolean, position: Int)
    fun showLoading()
    fun showErrorMessage(message: String)
}
