/*
 * Contract a statistics view calls for loading, binding rows, stepping between periods, refreshing
 * and teardown.
 */
package valvatra.mirandakotlin.ui.statistics.item

interface StatisticPresenter {

    fun onLoadStatistic(type: Int)

    fun onBindStatisticAtPos(holder: RecyclerStatisticAdapter.StatisticViewHolder, pos: Int)

    fun onLeftClick(type: Int)

    fun onRightClick(type: Int)

    fun onRefreshStatistic(type: Int)

    fun onDestroy()
}
