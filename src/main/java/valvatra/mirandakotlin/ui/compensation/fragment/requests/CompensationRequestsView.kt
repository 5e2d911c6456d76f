/*
 * Callbacks the presenter uses to drive the compensation requests screen: loading state, empty
 * message, appended pages, network error and one dialog for each request status.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.requests

import valvatra.mirandakotlin.core.entities.compensation.CompensationModel

interface CompensationRequestsView {
    fun showLoading(show: Boolean)
    fun showEmptyCompensationsMessage()
    fun showCompensations(compensations: List<CompensationModel>)
    fun showError()
    fun showPayoutCompensationStatusDialog(amount: Int, date: String, time: String)
    fun showRejectedCompensationStatusDialog()
    fun showNewCompensationStatusDialog()
}
