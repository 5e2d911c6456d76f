/*
 * Callbacks the presenter uses to report toggle results, counts and errors.
 */
package valvatra.mirandakotlin.ui.mute

interface MuteSettingsView {

    fun onError(resId: Int)
    fun onError(string: String)
    fun onHiddenModeOff()
    fun onHiddenModeOn()
    fun onModeSwitch()
    fun showClosedModeCount(int: Int?)
}
