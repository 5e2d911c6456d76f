/*
 * Screen contract the presenter drives: loading indicators for the first load and for paging,
 * error text, a full or diffed list refresh, and opening a receipt or showing a message.
 */
package valvatra.mirandakotlin.ui.archive.item

import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.models.archive.Archive

interface ArchiveView {
    fun showLoading()
    fun showRefreshLoading()
    fun hideLoading()
    fun hideRefreshLoading()
    fun showErrorMessage(message: String)
    fun updateRecyclerView()
    fun updateRecyclerView(oldArchiveList: ArrayList<Archive>, newArchiveList: ArrayList<Archive>)
    
    fun onArchiveOpen(receipt: BillEntity)
    fun onShowMessage(messageRes: Int)
}
