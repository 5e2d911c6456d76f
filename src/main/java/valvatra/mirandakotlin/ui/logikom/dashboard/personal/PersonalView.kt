/*
 * Declares the callbacks PersonalPresenter uses to drive the personal dashboard: messages and
 * errors, timers and hiding for rest and washing, menus, dialogs, shift counters and driver pause
 * changes.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal

import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.services.logikom.MessageInfo

interface PersonalView {
    fun onMessage(message: MessageInfo)
    fun onError(message: String)
    fun onCloseScreen()
    fun onRestTime(startedAt: Long, duration: Int)
    fun onWashingTime(timeStamp: Long): Any
    fun onRestHide()
    fun onWashingHide()
    fun resumeRest()
    fun resumeWashing()
    fun showRelaxMenu()
    fun showWashingMenu()
    fun showRefillMenu()
    /**
     * resId is the string resource the presenter passes for the waiting-to-cancel dialogs.
     */
    fun showDisableDialog(resId: Int)
    fun workingStateShift(entity: WorkingShiftTripCounterEventEntity)
    fun onDriverPauseStart(driverPause: ActiveDriverPauseEntity)
    fun onDriverPauseParking()
    fun onDriverPauseFinishedOrCanceled()
}
