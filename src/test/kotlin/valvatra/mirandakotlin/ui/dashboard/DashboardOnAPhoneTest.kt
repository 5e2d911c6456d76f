/*
 * Robolectric tests of the own-car dashboard's layout on the screen. They check that the map keeps
 * a usable height below the toolbar, that the driver's buttons lie fully on screen, and that taps
 * sent through the window reach the radius and filter buttons. Each test builds its dashboard with
 * dashboard(), which starts the server, logs in with the kring setting plus the test's settings,
 * starts the location service and opens the screen. Positions are compared in window pixels from
 * getLocationInWindow. Taps are down/up touch events at a view's centre, so the topmost view at
 * that point is the one that gets them. The second test also checks that the map frames the kring
 * polygon.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.filter.FilterActivity

/** The own-car work screen on a phone's screen: the map keeps a size and the driver's controls stay within reach. */
@RunWith(RobolectricTestRunner::class)
class DashboardOnAPhoneTest {

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** The dashboard of an own car logged in with these settings, the kring on. */
    private fun dashboard(settings: SharedPreferences.Editor.() -> SharedPreferences.Editor): DashboardActivity {
        OwnCarDrawer.startServer()
        // The test's lambda runs on the same editor after the kring setting, so its values are
        // stored in the same login.
        OwnCarDrawer.loggedIn { putString("sending_round_individual_kring_enabled", "1").settings() }
        OwnCarDrawer.locationService()
        return OwnCarDrawer.dashboard()
    }

    /**
     * Returns the view's left and top in window pixels, x at index 0 and y at index 1.
     */
    private fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

    /** The finger lands on the window in the middle of the view. */
    private fun tap(window: View, view: View) {
        // Centre of the view in window pixels. For example, a view at x 100 that is 80 px wide is
        // tapped at x 140.
        val x = at(view)[0] + view.width / 2f
        val y = at(view)[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up follows the down 50 ms later at the same point, making a short press.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheMapAndTheControlsFitAndTheRadiusButtonTakesTheTap() {
        // The automat in simple mode with its own radius, so the radius button shows too.
        val dashboard = dashboard {
            putInt("automat_enabled", 1).putInt("automat_simple_mode_enabled", 1)
                .putInt("automat_radius_min_value", 500).putInt("automat_radius_max_value", 5000).putInt("automat_radius_step", 500)
        }
        val window = dashboard.window.decorView
        val dp = dashboard.resources.displayMetrics.density
        // The toolbar's row lies over the top of the screen.
        val toolbar = dashboard.findViewById<View>(R.id.toolbar).let { at(it)[1] + it.height }
        // onScreen needs a non-zero size and all edges inside the window, with the top at or below
        // the toolbar's bottom because the toolbar covers that band.
        fun onScreen(view: View) = view.width > 0 && view.height > 0 && at(view)[0] >= 0 && at(view)[0] + view.width <= window.width &&
            at(view)[1] >= toolbar && at(view)[1] + view.height <= window.height
        // inReach waits until the view is shown with a height, then asserts it is on screen. The
        // resource entry name labels both the wait and the failure.
        fun inReach(id: Int): View {
            val view = dashboard.findViewById<View>(id)
            val name = dashboard.resources.getResourceEntryName(id)
            waitFor("$name shown") { view.isShown && view.height > 0 }
            assertTrue("$name between the toolbar and the screen's bottom", onScreen(view))
            return view
        }
        val map = dashboard.findViewById<View>(R.id.mapContainer)
        // The map's bottom minus the toolbar's bottom is the visible map height. On this 640 dp
        // screen it must reach 100 dp, converted to pixels by density.
        assertTrue("the map shows at least 100 dp below the toolbar", at(map)[1] + map.height - toolbar >= 100 * dp)
        for (id in listOf(R.id.currentLocationButton, R.id.trafficButton, R.id.etherButton, R.id.tripsButton, R.id.magnetButton, R.id.pauseWorkSwitch)) {
            inReach(id)
        }
        // Simple mode hides the filter button (INVISIBLE) in the place where the other modes show it.
        assertTrue("the filter button's place is on the screen", onScreen(dashboard.findViewById(R.id.filterButton)))

        // The button must both be on screen and be the target of a tap dispatched through the
        // window, not a direct performClick.
        tap(window, inReach(R.id.radiusButton))
        val value = dashboard.findViewById<TextView>(R.id.tvRadiusValue)
        // Opening the radius panel requests automat/simple-mode/filter. The wait also needs the
        // value shown and non-empty.
        waitFor("the automat radius") { http("GET", "automat/simple-mode/filter").isNotEmpty() && value.isShown && value.text.isNotEmpty() }
        // Expects 3, a space, then the app's km string.
        assertEquals("3 ${dashboard.getString(R.string.km)}", value.text.toString())
        // The open panel's buttons are in reach as well.
        for (id in listOf(R.id.ivCloseRadius, R.id.ivRadiusDown, R.id.slAutomatRadius, R.id.ivRadiusUp)) inReach(id)
    }

    /** On the host's default screen, the OSM map with every banner shown. */
    @Test
    fun withEveryBannerShownTheMapHoldsTheKringsFramingAndItsButtonsTakeTheTap() {
        // Without qualifiers the default screen size applies. The OSM setting puts the kring on
        // MapView as a Polygon overlay.
        val dashboard = dashboard { putString("driver_app_display_map_driver", "osm").putInt("automat_enabled", 1) }
        val dp = dashboard.resources.displayMetrics.density
        // Every banner is forced visible so they take as much height from the map as they can.
        for (id in listOf(R.id.clLowSkill, R.id.tvSimpleModeNotification, R.id.llBlocked, R.id.warningMute, R.id.warningLocation, R.id.warningLowBalance)) {
            dashboard.findViewById<View>(id).visibility = View.VISIBLE
        }
        val map = dashboard.findViewById<MapView>(R.id.osmMap)
        // The kring is recognised by its outline colour. The first polygon with that outline is
        // taken.
        fun kring() = map.overlays.filterIsInstance<Polygon>().firstOrNull { it.outlinePaint.color == Color.parseColor("#0D2640") }
        // The kring's framing runs 300 ms after it is drawn; waitFor does not move the clock that far.
        waitFor("the kring on the map") { kring() != null }
        val kring = kring()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

        // Framed with a 24 dp border on each side, the map must be taller than both; its buttons lie on it.
        assertTrue("the map (${map.height / dp} dp) is taller than its two 24 dp borders", map.height > 48 * dp)
        val filter = dashboard.findViewById<View>(R.id.filterButton)
        for (button in listOf(filter, dashboard.findViewById(R.id.currentLocationButton))) {
            // A button lies on the map when its top is at or below the map's top and its bottom at
            // or above the map's bottom.
            assertTrue("a map button on the map", button.isShown && at(button)[1] >= at(map)[1] && at(button)[1] + button.height <= at(map)[1] + map.height)
        }
        tap(dashboard.window.decorView, filter)
        // Requiring a FilterActivity start ties the tap to the filter button and not to a banner
        // over it.
        OwnCarDrawer.started(FilterActivity::class.java)

        // Two seconds on the looper's clock is well past the 300 ms before the framing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val box = map.boundingBox
        assertTrue("the whole kring on the map", kring.actualPoints.all { box.contains(it) })
        val kringBox = kring.bounds
        // Half the span on either axis counts as filling. For example, a kring 0.02 degrees tall
        // passes on a map 0.04 tall. The date-line span keeps widths right if the box crosses it.
        assertTrue("the kring fills the map's height or width",
            kringBox.latitudeSpan >= box.latitudeSpan / 2 || kringBox.longitudeSpanWithDateLine >= box.longitudeSpanWithDateLine / 2)
    }
}
