/*
 * Drives the settings screens through OwnCarDrawer with the sending settings shown and a
 * LocationService running. openSetting opens the drawer's settings list and taps the row with a
 * given title. The tests then check the sound and font sliders, a tap on the magnet screen's
 * enabled classes, and, on a phone-sized screen, swiping the driver settings until the sector edit
 * button is in reach and tapping it. Taps go through window touch events at a view's centre, so
 * hit testing decides which view gets them.
 */
package valvatra.mirandakotlin.ui.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.home.HomeActivity

/** The settings screens' controls as a driver uses them: sliders end at the last level, rows take the tap. */
@RunWith(RobolectricTestRunner::class)
class SettingsControlsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        // The block adds to what loggedIn stores, showing the sending settings.
        OwnCarDrawer.loggedIn { putString("driver_app_show_sending_settings", "1") }
        OwnCarDrawer.locationService()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** Opens the drawer's settings and the row titled [title]. */
    private fun openSetting(dashboard: DashboardActivity, title: Int) {
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settings_fragment, 0)
        waitFor("the settings list") { dashboard.findViewById<RecyclerView>(R.id.recyclerView) != null }
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        val name = dashboard.getString(title)
        // Measures with 0, an unspecified spec, and lays out 1000 by 4000 so rows far down are
        // bound too, then picks the child whose name text equals the title. It reruns on each
        // poll, so rows that arrive late are found.
        fun row(): View? {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
        }
        waitFor("the row $name") { row() != null }
        row()!!.performClick()
    }

    @Test
    fun theVolumeBarsStartFullAndTheFontBarsLastStepIsTheLargestSize() {
        val dashboard = OwnCarDrawer.dashboard()
        openSetting(dashboard, R.string.title_sound)
        waitFor("the sound screen") { dashboard.findViewById<SeekBar>(R.id.notificationSoundSeekBar) != null }
        // Nothing stored yet: every volume is full, so every bar stands at its end.
        for (id in listOf(R.id.notificationSoundSeekBar, R.id.notificationMagnetSoundSeekBar, R.id.notificationOrderSoundSeekBar)) {
            val bar = dashboard.findViewById<SeekBar>(id)
            assertEquals(bar.max, bar.progress)
        }

        // Back to the settings list, so the second openSetting finds the font row.
        dashboard.findNavController(R.id.main_navigation_fragment).popBackStack()
        openSetting(dashboard, R.string.title_size_font)
        waitFor("the font screen") { dashboard.findViewById<SeekBar>(R.id.fontSeekBar) != null }
        val font = dashboard.findViewById<SeekBar>(R.id.fontSeekBar)
        // Moving to the last step sets the title to very_big and stores FONT_SIZE 3; the default 1
        // would only show if nothing was stored.
        font.progress = font.max
        assertEquals(dashboard.getString(R.string.very_big), dashboard.findViewById<TextView>(R.id.fontSizeTitle).text.toString())
        assertEquals(3, OwnCarDrawer.prefs.getInt("FONT_SIZE", 1))
    }

    @Test
    fun aTapOnTheEnabledClassesOpensTheOrderClasses() {
        val dashboard = OwnCarDrawer.dashboard()
        openSetting(dashboard, R.string.title_magnet_settings)
        fun classes() = dashboard.findViewById<TextView>(R.id.tvOrdersClasses)
        // Waits for the classes text to be laid out with a height, since a zero-size view has no
        // centre to tap.
        waitFor("the laid out classes") { classes()?.run { isLaidOut && height > 0 } == true }
        val classes = classes()

        // The finger lands in the middle of the classes the driver sees.
        val at = IntArray(2).also { classes.getLocationInWindow(it) }
        val x = at[0] + classes.width / 2f
        val y = at[1] + classes.height / 2f
        val down = SystemClock.uptimeMillis()
        val window = dashboard.window.decorView
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        waitFor("the order classes") { dashboard.findViewById<View>(R.id.rvOrdersClasses) != null }
        // The tap must navigate to the order classes destination, not only render its list.
        assertEquals(R.id.orders_classes_fragment, dashboard.findNavController(R.id.main_navigation_fragment).currentDestination?.id)
    }

    /**
     * A 360 by 640 dp screen, small enough that the sectors start below the visible area.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheDriverSettingsLowestSectionScrollsIntoReachAndTakesTheTap() {
        // Every section on, as a company that offers them all sets it.
        OwnCarDrawer.prefs.edit().putString("request_multiplier_filter_enabled", "1").putString("request_multiplier_filter_scope", "custom")
            .putInt("driver_requests_hidden_mode_enabled", 1).putInt("driver_requests_hidden_mode_switch_enabled", 1)
            .putString("sending_round_individual_kring_enabled", "1").putString("sending_queue_enabled", "1")
            .putInt("sending_dest_enabled", 1).apply()
        val dashboard = OwnCarDrawer.dashboard()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        val settings = Robolectric.buildActivity(DriverSettingsActivity::class.java, OwnCarDrawer.started(DriverSettingsActivity::class.java))
            .setup().get()
        val edit = settings.findViewById<View>(R.id.ivEditSector)
        // The sectors' section shows only after the sending/dest/status request; the edit button
        // must then be shown with a height.
        waitFor("the sectors' edit button") { OwnCarDrawer.http("GET", "sending/dest/status").isNotEmpty() && edit.isShown && edit.height > 0 }
        val window = settings.window.decorView
        // Bottom edge of the edit button in window coordinates.
        fun bottom() = IntArray(2).also { edit.getLocationInWindow(it) }[1] + edit.height

        // The sectors stand below the phone's screen; the driver swipes up until they are in reach.
        var swipes = 0
        // At most 10 swipes, as swipes++ compares the old count. Each swipe goes from 80% of the
        // height up in ten 6% moves 20 ms apart, with step 10 landing at 80 - 60 = 20%, then lifts
        // at 400 ms. Idling lets the scroll settle before the next check.
        while (bottom() > window.height && swipes++ < 10) {
            val down = SystemClock.uptimeMillis()
            val x = window.width / 2f
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, window.height * 0.8f, 0))
            for (step in 1..10) window.dispatchTouchEvent(
                MotionEvent.obtain(down, down + step * 20L, MotionEvent.ACTION_MOVE, x, window.height * (0.8f - step * 0.06f), 0))
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, window.height * 0.2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Fails if ten swipes did not bring the button's bottom within the window.
        assertTrue("the sectors' edit button within the screen", bottom() <= window.height)

        // The finger lands in the middle of the edit button the driver now sees.
        val at = IntArray(2).also { edit.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // Down and up at the button's centre, 50 ms apart.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + edit.width / 2f, at[1] + edit.height / 2f, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + edit.width / 2f, at[1] + edit.height / 2f, 0))
        val opened = OwnCarDrawer.started(HomeActivity::class.java)
        // The edit button's tap leaves the settings screen for HomeActivity with the magnet
        // action.
        assertEquals(HomeActivity.ACTION_MAGNET, opened.action)
    }
}
