/*
 * Contract for the main screen's data layer: it loads balance and driver data, sends device data
 * and turns the magnet on or off. Results come back through the nested callback, and onDestroy
 * ends any outstanding work.
 */
package valvatra.mirandakotlin.ui.main

interface MainInteractor {

    interface mainInteractorCallback {

        fun onBalanceLoaded(balance: Double, isBalanceRecommended: Boolean)
        fun onAppClosingMagnetTurnedOff()
        fun onDriverInfoLoaded(driverInfo: String?,
                               carInfo: String?,
                               callSign: String?)
        fun onError(message: String)
    }

    fun loadBalanceData(mainInteractorCallback: MainInteractor.mainInteractorCallback)
    fun loadDriverData(mainInteractorCallback: MainInteractor.mainInteractorCallback)
    fun sendDeviceData()
    fun turnOnMagnet(callback: mainInteractorCallback, lat: Double, lng: Double)
    fun turnOffMagnet(callback: mainInteractorCallback)
    fun turnOffMagnetOnAppClosing(callback: mainInteractorCallback)
    fun onDestroy()
}
