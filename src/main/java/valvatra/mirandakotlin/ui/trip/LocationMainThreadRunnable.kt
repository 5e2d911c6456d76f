/*
 * Passes the last location of a LocationResult to the presenter's movement check when the trip is
 * waiting, waiting_paused, paused or in_progress, and skips it for any other status. A null result
 * throws on the !!, and that NullPointerException is caught and logged, so run ends without
 * further effect.
 */
package valvatra.mirandakotlin.ui.trip

import android.location.Location
import android.util.Log

import com.google.android.gms.location.LocationResult

class LocationMainThreadRunnable(private val locationResult: LocationResult?, private val presenter: TripPresenter) : Runnable {

    override fun run() {
        try {
            val mLastLocation = locationResult!!.lastLocation

            if (presenter.trip?.status == "waiting") {
                presenter.checkIsMovingCar(mLastLocation)
            } else if (presenter.trip?.status == "waiting_paused") {
                presenter.checkIsMovingCar(mLastLocation)
            }

            if (presenter.trip?.status == "paused" || presenter.trip?.status ?: "" == "in_progress") {
                presenter.checkIsMovingCar(mLastLocation)
            }
        } catch (e: NullPointerException) {
            Log.d("mainThread", e.message.toString())
        }

    }
}
