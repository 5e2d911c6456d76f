/*
 * Marks the driver cab as disconnected: it saves a copy of the stored cab state with isConnected
 * false, clears the interactor's flag, then tells any callback.
 */
package valvatra.mirandakotlin.services.location

import android.util.Log

class DisconnectedRunnable(private val locationInteractor: LocationInteractorImpl) : Runnable {

    override fun run() {
        // A NullPointerException in any step is only logged, so the steps after it are skipped.
        try {
            // кабинет не подключен к сокету
            locationInteractor.driverCabRepo.updateDriverCabState(locationInteractor.driverCabRepo.getDriverCabState().copy(isConnected = false))
            locationInteractor.isConnected = false
            locationInteractor.locationCallback?.onSocketStateChanged(false)
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }

    }
}
