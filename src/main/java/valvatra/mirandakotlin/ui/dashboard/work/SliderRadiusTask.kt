/*
 * Timer task that hands the slider value to the main thread, where the presenter changes the
 * automat radius; toInt truncates, so 2.9f becomes 2.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

class SliderRadiusTask(val fragment: DashboardFragment, val value: Float): TimerTask() {
    override fun run() {
        val mainHandler = Handler(Looper.getMainLooper())
        val runnable: Runnable = Runnable {
        fragment.presenter.onChangeAutomatRadius(value.toInt())
    }
        mainHandler.post(runnable)
}
}
