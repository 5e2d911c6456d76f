/*
 * Callbacks through which the presenter reports mark results back to the screen.
 */
package valvatra.mirandakotlin.ui.login.signup

interface FinishSignUpView {
    fun onMarkRequest()
    fun onMarkRequestWithNewRequest()
    fun showNetworkError()
}
