/*
 * Timer task that, when it fires, posts to the main thread so the dashboard presenter applies one
 * radiusList entry.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import valvatra.mirandakotlin.core.RadiusEntity

class MagnetRadiusTask(val fragment: DashboardFragment, val radiusList: List<RadiusEntity>,
    val value: Int): TimerTask() {
    override fun run() {
        val mainHandler = Handler(Looper.getMainLooper())
        val runnable: Runnable = Runnable {
            // value must be a valid index here, or the lookup throws on the main thread.
            fragment.presenter.updateMagnetRadius(radiusList[value])
        }
        mainHandler.post(runnable)

    }

}
