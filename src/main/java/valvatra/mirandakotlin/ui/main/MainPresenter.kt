/*
 * Actions the main screen's presenter exposes: turning the magnet on and off (including when the
 * app closes), logout, loading driver info and balance, sending device data, menu and receipt
 * queries, mute toggles, and teardown through onDestroy.
 */
package valvatra.mirandakotlin.ui.main

interface MainPresenter {

    fun closeAppWithMagnetTurningOff()
    fun sendDeviceData()
    fun onOpenMagnetActivationActivity()
    fun onTurnOnMagnet(lat: Double, lng: Double)
    fun onTurnOffMagnet()
    fun onMagnetTurnedOff()
    fun onLogout()
    fun onLoadDriverInfo()
    fun onLoadBalance()
    fun onDestroy()


    fun checkIfMagnetIsEnabled()
    fun getMenuType()
    fun getBalanceForDay()
    fun getFundsStatus()
    fun getButtonExit()
    fun getVehicleType()
    fun getReceipt()
    fun checkCurrentTrip()
    fun enableMute()
    fun disableMute()
    fun checkRoundMagnet()


}
