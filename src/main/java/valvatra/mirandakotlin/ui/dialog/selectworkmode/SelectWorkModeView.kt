/*
 * Callbacks the presenter uses to update, navigate and close the dialog.
 */
package valvatra.mirandakotlin.ui.dialog.selectworkmode

interface SelectWorkModeView {

    fun setMagnetDuration(durationMillis: Long)

    fun setTimeLeft(timeSeconds: Int)

    fun close()

    fun showError()

    fun openAutomatScreen()

}
