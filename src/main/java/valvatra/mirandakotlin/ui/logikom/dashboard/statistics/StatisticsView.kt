/*
 * Callbacks the statistics presenter uses to show shift figures and to end the shift.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.statistics

import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity

interface StatisticsView {
    fun onLoadStatistics(statisticEntity: DriverWorkingShiftStatisticEntity)
    fun onFinishWork()
}
