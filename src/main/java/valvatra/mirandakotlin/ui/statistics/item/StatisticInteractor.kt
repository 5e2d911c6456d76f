/*
 * Declares the data-side contract for a statistics screen: loading, adding, refreshing and
 * stepping periods left or right, all by type. Results come back as dates, error messages or
 * loaded statistics through StatisticCallback.
 */
package valvatra.mirandakotlin.ui.statistics.item

import java.util.Calendar
import java.util.Date

import valvatra.mirandakotlin.core.entities.statistic.StatisticEntity

interface StatisticInteractor {
    fun loadStatistic(type: Int, currentDate: Calendar)

    fun addStatistic(type: Int, currentDate: Calendar)

    fun refreshStatistic(type: Int)

    fun onLeftClick(type: Int)

    fun onRightClick(type: Int)

    fun onDestroy()

    interface StatisticCallback {
        fun onShowDate(fromDate: Date?, toDate: Date?, type: Int)
        fun onError(message: String)
        fun onStatisticLoaded(statistic: StatisticEntity, fromDate: Date?, toDate: Date?, type: Int)
    }
}
