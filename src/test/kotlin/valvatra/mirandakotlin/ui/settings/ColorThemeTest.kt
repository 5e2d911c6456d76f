/*
 * Checks that tapping the night choice on the colour theme screen turns the app to night mode and
 * stores it. The helper resets AppCompat's process-wide state before and after each test, while
 * setup and teardown handle the server and sign-in. The test taps by dispatching real touch events
 * to the window instead of calling performClick.
 */
package valvatra.mirandakotlin.ui.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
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
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class ColorThemeTest {

    /**
     * AppCompat keeps the night mode and every live screen process-wide, and recreates them all when the
     * mode changes; Robolectric keeps earlier tests' screens alive. Each test starts and ends as a new
     * process does.
     */
    private fun appCompatAsNew() {
        // Both fields are static, hence the null receiver; night mode goes back to unspecified and
        // the list of live delegates is emptied.
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
    }

    @Before
    fun loggedIn() {
        // Reset before sign-in, so no earlier test's night mode or screens are in place when the
        // dashboard is built.
        appCompatAsNew()
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn()
    }

    @After
    fun stop() {
        appCompatAsNew()
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    // The phone is in night mode, which the app follows until the driver chooses: choosing night then
    // keeps the screen's look, so only the app recreates it (Robolectric can't run two recreations).
    @Test
    @Config(qualifiers = "night")
    fun tappingTheNightChoiceTheDriverSeesSwitchesToNight() {
        OwnCarDrawer.locationService()
        val dashboard = OwnCarDrawer.dashboard()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settings_fragment, 0)
        waitFor("the settings list") { dashboard.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        // The first row of the settings list is the one that opens the colour theme screen.
        dashboard.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the colour theme screen") { dashboard.findViewById<View>(R.id.nightWrapper)?.isLaidOut == true }

        // The night choice lies inside the view that carries the listener, and a finger on it lands there.
        val wrapper = dashboard.findViewById<View>(R.id.nightWrapper)
        assertTrue("the night choice's view has a size", wrapper.height > 0)
        // Walks up from the night button through each parent until null; the wrapper must be among
        // them.
        assertTrue(generateSequence(dashboard.findViewById<View>(R.id.nightBtn).parent) { it.parent }.any { it === wrapper })
        val at = IntArray(2).also { wrapper.getLocationInWindow(it) }
        val x = at[0] + wrapper.width / 2f
        val y = at[1] + wrapper.height / 2f
        val down = SystemClock.uptimeMillis()
        // Touches go to the decor view at the wrapper's centre in window coordinates, so normal
        // hit testing picks the view, unlike performClick.
        dashboard.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        dashboard.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))

        waitFor("night mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // The choice is also stored; the -1 default makes a missing value fail.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, OwnCarDrawer.prefs.getInt("NIGHT_MODE", -1))
    }
}
