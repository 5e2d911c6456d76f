/*
 * Callbacks the presenter uses to close the rest screen and show its timing.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

interface StartRestView {
    fun onCloseScreen()
    fun onRestTime(startedAt: Long, duration: Int)
}
