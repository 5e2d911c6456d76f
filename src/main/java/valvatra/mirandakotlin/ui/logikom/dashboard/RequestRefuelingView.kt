/*
 * Declares what a dashboard view must offer: switching among waiting, default, started and
 * confirmed menus, opening expense or rinse-aid entry for an expense type, and showing messages
 * given as Int.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard

import valvatra.mirandakotlin.core.DriverExpenseTypeEntity

interface RequestRefuelingView {
    fun showWaitingMenu()
    fun showDefaultMenu()
    fun showStartedMenu()
    fun showConfirmedMenu()
    fun onStartRest()
    fun openExpense(driverExpense: DriverExpenseTypeEntity)
    fun onCloseDialog()
    fun showToast(internetError: Int)
    fun onLoading()
    fun onRefreshState()
    fun initOthers()
    fun showDialogMessage(res: Int)
    fun waitingWashingInfo()
    fun onStartWashing()
    fun openRinseAid(driverExpense: DriverExpenseTypeEntity)
}
