/*
 * Presenter callbacks for the pause dialog's loading, error, success and refusal states.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

interface PauseWorkView {
    fun onLoadingPause()
    fun onError()
    fun onPauseFinish()
    fun onActiveOrder()
}
