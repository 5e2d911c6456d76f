/*
 * Checks that the dashboard, after a full stop and restart, still shows the driver rating loaded
 * from the server. The server and a login with the rating enabled are set up before the activity
 * is built. The rating must already be stored before the lifecycle is cycled. Services and server
 * are shut down after each run.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeResumeTest {

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** On resuming, the home screen reads the rating period's end (checkTime) in the form the server sends it. */
    @Test
    fun theHomeScreenResumesAfterTheRatingHasLoaded() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn { putString("driver_rating_enabled", "1") }
        OwnCarDrawer.locationService()
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        // Polls until the stored rating update has a non-empty endPeriodTz, so the resume below
        // works on a rating that is already saved.
        waitFor("the rating") { LocalStorageImpl().ratingUpdate?.endPeriodTz?.isNotEmpty() == true }

        // back from a drawer screen
        home.pause().stop().restart().start().resume()
        val rating = home.get().findViewById<View>(R.id.ratingView).findViewById<TextView>(R.id.number)
        assertEquals("100", rating.text.toString())
    }
}
