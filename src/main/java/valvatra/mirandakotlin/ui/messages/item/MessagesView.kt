/*
 * Screen operations the presenter calls: toggling indicators, showing errors, refreshing the list
 * and opening message detail.
 */
package valvatra.mirandakotlin.ui.messages.item

interface MessagesView {
    fun showLoading()
    fun hideLoading()
    fun showRefreshLoading()
    fun hideRefreshLoading()
    fun showErrorMessage(message: String)
    fun updateRecyclerView()
    fun openDetailMessageActivity(message: String?, date: String, time: String)

}
