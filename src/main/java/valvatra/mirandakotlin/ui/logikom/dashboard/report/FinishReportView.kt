package valvatra.mirandakotlin.ui.logikom.dashboard.report

/**
 * Interface with action for presenter
 */
interface FinishReportView {
    /**
     * Replaces the shown fragment with the one for the given type.
     */
    fun workingShift(type: FinishReportActivity.ScreenType)
    fun onCloseScreen()
}
