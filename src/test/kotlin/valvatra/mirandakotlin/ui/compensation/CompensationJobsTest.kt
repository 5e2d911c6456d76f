/*
 * Robolectric tests of the compensation screen. A driver asks for compensation for a past trip,
 * adds a comment, reads the conditions, and is refused on a second request for the same trip.
 * Before each test the server starts, and OwnCarDrawer.loggedIn turns on compensation requests
 * with the conditions as one semicolon-separated string. The main looper's clock is then moved two
 * seconds. Past trips are pushed as taxi socket events. The screens are driven by clicks while
 * waitFor polls for fragments, dialogs and POST calls in the server log. Services are stopped
 * before the server after each test.
 */
package valvatra.mirandakotlin.ui.compensation

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class CompensationJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn {
            putBoolean("driver_compensation_request", true)
            // The first test expects this string as two condition rows, one for each part between
            // semicolons.
            putString("driver_compensation_request_conditions_text", "Trip of 3 km or more;Waited 15 minutes")
        }
        // The device has been up a while: the screens' single-click guard counts from boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /**
     * row waits until the adapter holds more than position items and a view holder for that
     * position is bound, then returns its item view.
     */
    private fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aTripAsksForCompensationWithAComment() {
        // A past trip whose destination name is Airport. The requests list later shows it as the
        // end address.
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "taxi"); addProperty("event", "past_trip")
            add("to", JsonObject().apply { addProperty("name", "Airport") })
        })
        OwnCarDrawer.locationService()
        // The screen is reached from the dashboard: pick with 7 and CompensationActivity gives the
        // intent the activity is built from.
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 7, CompensationActivity::class.java)
        val screen = Robolectric.buildActivity(CompensationActivity::class.java, intent).setup().get()
        waitFor("the empty requests list") { screen.findViewById<View>(R.id.tvEmptyRequests)?.visibility == View.VISIBLE }

        // tvSendRequests opens the trips list. Clicking the first trip's root then sends POST
        // compensations.
        screen.findViewById<View>(R.id.tvSendRequests).performClick()
        waitFor("the trips screen") { screen.findViewById<RecyclerView>(R.id.rvTrips) != null }
        val trip = screen.findViewById<RecyclerView>(R.id.rvTrips).row(0)
        trip.findViewById<View>(R.id.clRoot).performClick()
        waitFor("POST compensations") { http("POST", "compensations").isNotEmpty() }

        // The trips list is the fragment tagged CompensationTripsFragment. Its success dialog sits
        // in that fragment's child fragment manager, not the activity's.
        val added = screen.supportFragmentManager.findFragmentByTag("CompensationTripsFragment")!!
        waitFor("the successful dialog") { added.childFragmentManager.findFragmentByTag("CompensationTripsSuccessfulDialog")?.view != null }
        added.childFragmentManager.findFragmentByTag("CompensationTripsSuccessfulDialog")!!
            .requireView().findViewById<View>(R.id.tvAddComment).performClick()
        // The looper moves 300 ms before etComment is looked up, so work posted by the
        // tvAddComment click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        screen.findViewById<EditText>(R.id.etComment).setText("Waited 20 minutes")
        screen.findViewById<View>(R.id.ivSend).performClick()
        waitFor("POST compensations/comment") { http("POST", "compensations/comment").isNotEmpty() }
        // Each parameter arrives as an array, so the comment and the id are the first elements. A
        // non-empty id ties the comment to a request.
        val comment = http("POST", "compensations/comment")[0]["params"].asJsonObject
        assertEquals("Waited 20 minutes", comment["comment"].asJsonArray[0].asString)
        assertTrue(comment["id"].asJsonArray[0].asString.isNotEmpty())

        // Back on the requests list, which now holds the new request for the trip.
        val request = screen.findViewById<RecyclerView>(R.id.rvRequests).row(0)
        assertEquals("Airport", request.findViewById<TextView>(R.id.tvEndAddress).text.toString())

        // The conditions screen shows one row per condition.
        screen.findViewById<View>(R.id.tvConditions).performClick()
        waitFor("the conditions screen") { screen.findViewById<RecyclerView>(R.id.rvConditions) != null }
        val conditions = screen.findViewById<RecyclerView>(R.id.rvConditions)
        // row is used for each index, so each condition waits for its own bound view holder.
        assertEquals(listOf("Trip of 3 km or more", "Waited 15 minutes"),
            (0..1).map { conditions.row(it).findViewById<TextView>(R.id.tvMessage).text.toString() })
    }

    @Test
    fun aSecondRequestForTheSameTripIsRefusedWithTheServersReason() {
        // Here the trip comes from OwnCarDrawer.push, and the screen opens straight from newIntent
        // rather than through the dashboard.
        OwnCarDrawer.push("past_trip")
        val screen = Robolectric.buildActivity(CompensationActivity::class.java,
            CompensationActivity.newIntent(OwnCarDrawer.app)).setup().get()
        // Both passes pick the same first trip: the first request succeeds and the second must be
        // refused.
        for (attempt in 1..2) {
            waitFor("the requests screen") { screen.findViewById<View>(R.id.tvSendRequests) != null }
            screen.findViewById<View>(R.id.tvSendRequests).performClick()
            waitFor("the trips screen") { screen.findViewById<RecyclerView>(R.id.rvTrips) != null }
            screen.findViewById<RecyclerView>(R.id.rvTrips).row(0).findViewById<View>(R.id.clRoot).performClick()
            // Counting POSTs up to attempt ties each pass to its own request: 1 after the first
            // click, 2 after the second.
            waitFor("answer $attempt") { http("POST", "compensations").size == attempt }
            val trips = screen.supportFragmentManager.findFragmentByTag("CompensationTripsFragment")!!
            if (attempt == 1) {
                waitFor("the successful dialog") { trips.childFragmentManager.findFragmentByTag("CompensationTripsSuccessfulDialog")?.view != null }
                trips.childFragmentManager.findFragmentByTag("CompensationTripsSuccessfulDialog")!!
                    .requireView().findViewById<View>(R.id.tvClose).performClick()
                // Closing the success dialog returns to the requests list. The wait ends when the
                // trips fragment is no longer added, and a missing fragment also counts as not
                // true.
                waitFor("the requests list") { screen.supportFragmentManager.findFragmentByTag("CompensationTripsFragment")?.isAdded != true }
            } else {
                waitFor("the refusal") { trips.childFragmentManager.findFragmentByTag("InfoDialog")?.view != null }
                val refusal = trips.childFragmentManager.findFragmentByTag("InfoDialog")!!.requireView()
                // The refusal is an InfoDialog in the trips fragment's child manager. Its
                // description must match the app's own request_for_this_trip_already_exist string.
                assertEquals(screen.getString(R.string.request_for_this_trip_already_exist),
                    refusal.findViewById<TextView>(R.id.tvDescription).text.toString())
            }
        }
    }
}
