package valvatra.mirandakotlin.ui.dashboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

/** The own-car work screen on a 360x640 dp phone: the map keeps a size and the driver's controls stay within reach. */
@RunWith(RobolectricTestRunner::class)
class DashboardOnAPhoneTest {

    @Before
    fun loggedInWithTheAutomat() {
        OwnCarDrawer.startServer()
        // The automat in simple mode with its own radius, so the radius button shows too.
        OwnCarDrawer.loggedIn {
            putInt("automat_enabled", 1).putInt("automat_simple_mode_enabled", 1).putString("sending_round_individual_kring_enabled", "1")
                .putInt("automat_radius_min_value", 500).putInt("automat_radius_max_value", 5000).putInt("automat_radius_step", 500)
        }
        OwnCarDrawer.locationService()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheMapAndTheControlsFitAndTheRadiusButtonTakesTheTap() {
        val dashboard = OwnCarDrawer.dashboard()
        val window = dashboard.window.decorView
        val dp = dashboard.resources.displayMetrics.density
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        // The toolbar's row lies over the top of the screen.
        val toolbar = dashboard.findViewById<View>(R.id.toolbar).let { at(it)[1] + it.height }
        fun onScreen(view: View) = view.width > 0 && view.height > 0 && at(view)[0] >= 0 && at(view)[0] + view.width <= window.width &&
            at(view)[1] >= toolbar && at(view)[1] + view.height <= window.height
        fun inReach(id: Int): View {
            val view = dashboard.findViewById<View>(id)
            val name = dashboard.resources.getResourceEntryName(id)
            waitFor("$name shown") { view.isShown && view.height > 0 }
            assertTrue("$name between the toolbar and the screen's bottom", onScreen(view))
            return view
        }
        val map = dashboard.findViewById<View>(R.id.mapContainer)
        assertTrue("the map shows at least 100 dp below the toolbar", at(map)[1] + map.height - toolbar >= 100 * dp)
        for (id in listOf(R.id.currentLocationButton, R.id.trafficButton, R.id.etherButton, R.id.tripsButton, R.id.magnetButton, R.id.pauseWorkSwitch)) {
            inReach(id)
        }
        // Simple mode hides the filter button (INVISIBLE) in the place where the other modes show it.
        assertTrue("the filter button's place is on the screen", onScreen(dashboard.findViewById(R.id.filterButton)))
        val radius = inReach(R.id.radiusButton)

        // The finger lands on the window in the middle of the radius button.
        val x = at(radius)[0] + radius.width / 2f
        val y = at(radius)[1] + radius.height / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        val value = dashboard.findViewById<TextView>(R.id.tvRadiusValue)
        waitFor("the automat radius") { http("GET", "automat/simple-mode/filter").isNotEmpty() && value.isShown && value.text.isNotEmpty() }
        assertEquals("3 ${dashboard.getString(R.string.km)}", value.text.toString())
        // The open panel's buttons are in reach as well.
        for (id in listOf(R.id.ivCloseRadius, R.id.ivRadiusDown, R.id.slAutomatRadius, R.id.ivRadiusUp)) inReach(id)
    }
}
