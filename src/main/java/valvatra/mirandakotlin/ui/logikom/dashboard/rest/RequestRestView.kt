/*
 * Callbacks the rest request presenter uses to refresh the list, show messages and close.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import valvatra.mirandakotlin.core.DriverRestTypeEntity

interface RequestRestView {

    fun onList(list: List<DriverRestTypeEntity>)

    fun showDialogMessage(res: Int)

    fun onCloseScreen()

    fun showError()
}
