/*
 * Callbacks through which the penalty presenter updates the list, loading spinner, refresh
 * indicator and error messages.
 */
package valvatra.mirandakotlin.ui.archive.penalty

import valvatra.mirandakotlin.core.entities.balance.TransactionData

interface PenaltyView {
    fun updateRecyclerView(transactions: List<TransactionData>)
    fun hideLoading()
    fun hideRefresh()
    fun showLoading()
    fun showRefresh()
    fun showErrorMessage(message: String)
}
