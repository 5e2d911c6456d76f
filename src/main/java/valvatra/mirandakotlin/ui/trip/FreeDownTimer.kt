/*
 * Counts down free waiting in one-second ticks. When it ends, manual mode only shows the paid time
 * button; otherwise paid time starts counting from the presenter's current time.
 */
package valvatra.mirandakotlin.ui.trip

import android.os.CountDownTimer

class FreeDownTimer(millisInFuture: Long, private val presenter: TripPresenter) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        presenter.view?.showDownTimer(millisUntilFinished, true)
    }

    // Начинаем платное ожидание
    override fun onFinish() {
        if (presenter.isManualPaidDowntime){
            presenter.view?.showPaidTimeBtn(true)
        } else {
            presenter.startPaidTimer(presenter.currentTime())
        }
    }

}
