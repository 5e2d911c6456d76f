package valvatra.mirandakotlin.ui.dashboard

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.filter.FilterActivity

/** The own car's dashboard on the OSM map with the individual kring on, on the host's default screen. */
@RunWith(RobolectricTestRunner::class)
class DashboardKringTest {

    @Before
    fun loggedInOnTheOsmMap() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn {
            putString("driver_app_display_map_driver", "osm").putString("sending_round_individual_kring_enabled", "1").putInt("automat_enabled", 1)
        }
        OwnCarDrawer.locationService()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun withEveryBannerShownTheMapHoldsTheKringsFramingAndItsButtonsTakeTheTap() {
        val dashboard = OwnCarDrawer.dashboard()
        val dp = dashboard.resources.displayMetrics.density
        for (id in listOf(R.id.clLowSkill, R.id.tvSimpleModeNotification, R.id.llBlocked, R.id.warningMute, R.id.warningLocation, R.id.warningLowBalance)) {
            dashboard.findViewById<View>(id).visibility = View.VISIBLE
        }
        val map = dashboard.findViewById<MapView>(R.id.osmMap)
        // The kring's framing runs 300 ms after it is drawn; waitFor does not move the clock that far.
        val kring = waitFor("the kring on the map") {
            map.overlays.any { it is Polygon && it.outlinePaint.color == Color.parseColor("#0D2640") }
        }.let { map.overlays.filterIsInstance<Polygon>().first { it.outlinePaint.color == Color.parseColor("#0D2640") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

        // Framed with a 24 dp border on each side, the map must be taller than both; its buttons lie on it.
        assertTrue("the map (${map.height / dp} dp) is taller than its two 24 dp borders", map.height > 48 * dp)
        val window = dashboard.window.decorView
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        val filter = dashboard.findViewById<View>(R.id.filterButton)
        for (button in listOf(filter, dashboard.findViewById(R.id.currentLocationButton))) {
            assertTrue("a map button on the map", button.isShown && at(button)[1] >= at(map)[1] && at(button)[1] + button.height <= at(map)[1] + map.height)
        }
        val x = at(filter)[0] + filter.width / 2f
        val y = at(filter)[1] + filter.height / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        OwnCarDrawer.started(FilterActivity::class.java)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val box = map.boundingBox
        assertTrue("the whole kring on the map", kring.actualPoints.all { box.contains(it) })
        val kringBox = kring.bounds
        assertTrue("the kring fills the map's height or width",
            kringBox.latitudeSpan >= box.latitudeSpan / 2 || kringBox.longitudeSpanWithDateLine >= box.longitudeSpanWithDateLine / 2)
    }
}
