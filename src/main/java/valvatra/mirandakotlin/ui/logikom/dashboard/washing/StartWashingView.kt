/*
 * Callbacks the presenter uses to update the wash-in-progress screen.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

interface StartWashingView {
    fun onLoading()
    fun onCloseScreen()
    fun onWashingTime(timeStamp: Long): Any
}
