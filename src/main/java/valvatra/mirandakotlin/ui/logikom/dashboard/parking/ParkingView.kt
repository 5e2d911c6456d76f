/*
 * Callbacks through which ParkingPresenter sends list data, progress, on/off state and errors to
 * the screen.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking

import valvatra.mirandakotlin.models.parking.ParkingViewItem

interface ParkingView {
    fun onParkingsLoaded(list: List<ParkingViewItem>)
    fun onProgressEnableOrDisable()
    fun onParkingEnabled()
    fun onParkingDisabled()
    fun onParkingUpdate(list: List<ParkingViewItem>)
    fun onFinish()
    /**
     * The no-argument form is used only for the parking_not_allowed_time server code.
     */
    fun onError()
    fun onError(resId: Int)
    fun onError(message: String)
}
