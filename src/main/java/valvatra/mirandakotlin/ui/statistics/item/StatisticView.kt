/*
 * Display operations the presenter drives: errors, loading and refresh indicators, list updates,
 * completed count, period label.
 */
package valvatra.mirandakotlin.ui.statistics.item

interface StatisticView {
    fun showError(message: String)
    fun onShowLoading()
    fun onHideLoading()
    fun onHideRefreshing()
    fun onUpdateRecyclerView()
    fun onShowCompletedOrdersCount(count: Int)
    fun onShowDate(date: String)
}
