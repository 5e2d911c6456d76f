/*
 * Callbacks the start-shift presenter uses to switch screens, log out, or close.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

interface StartWorkView {
    fun onScreenChange(screenType: StartWorkActivity.ScreenType)
    fun onSessionRemove()
    fun onCloseScreen()
}
