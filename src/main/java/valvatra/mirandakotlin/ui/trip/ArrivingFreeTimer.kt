/*
 * Counts down to the arrival deadline in one-second ticks, showing the time left; when it ends, a
 * waiting trip moves on to free downtime and any other trip starts the late counter.
 */
package valvatra.mirandakotlin.ui.trip

import android.os.CountDownTimer

class ArrivingFreeTimer(millisInFuture: Long, private val presenter: TripPresenter) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        presenter.view?.showArrivingTimer(millisUntilFinished, false)
    }

    override fun onFinish() {
        if (presenter.trip?.status == "waiting") {
            presenter.checkFreeDowntime()
        } else {
            presenter.startArrivingLateTimer(System.currentTimeMillis());
        }
    }

}
