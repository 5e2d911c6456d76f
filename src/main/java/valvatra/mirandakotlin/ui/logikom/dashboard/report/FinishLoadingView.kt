/*
 * Callback through which the presenter hands the screen a call sign.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

interface FinishLoadingView {
    fun onCallSign(callSign: String)
}
