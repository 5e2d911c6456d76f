/*
 * Walks the trip screen through its states against StandInServer: arriving, waiting, under way and
 * finished, and also cancelling, fence removal and paid waiting. TripJobs.arrivingTrip builds a
 * trip screen already in the arriving state, and settings written through prefs before that call
 * take effect on the screen. Each assertion reads either the views or the HTTP requests the server
 * logged. The last test skips arrivingTrip, pushing a request and a waiting trip over the socket
 * and opening the screen itself, and tearDown resets the shared server and services after every
 * test.
 */
package valvatra.mirandakotlin.ui.trip

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.prefs
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TripRunTest {

    @After
    fun stop() = TripJobs.tearDown()

    @Test
    fun arrivePickUpAndFinishEachMoveTheTripOn() {
        val trip = arrivingTrip()
        val apply = trip.findViewById<TextView>(R.id.btnApply)
        // Each tap on btnApply moves the trip one step, and the button's label shows which step
        // comes next.
        apply.performClick()
        waitFor("the waiting state") { apply.text == trip.getString(R.string.departure) }

        apply.performClick()
        waitFor("the trip under way") { apply.text == trip.getString(R.string.end) && http("trips/pickup").isNotEmpty() }

        apply.performClick()
        waitFor("trips/finish") { http("trips/finish").isNotEmpty() }
        waitFor("the trip screen closed") { trip.isFinishing }
        // Only paths containing /trips/ are kept and cut after driver/, so the list proves the
        // three calls each went out once and in this order.
        assertEquals(listOf("trips/arrived", "trips/pickup", "trips/finish"),
            StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.contains("/trips/") }
                .map { it["path"].asString.substringAfter("driver/") })
    }

    @Test
    fun cancellingInsideTheFreeWindowConfirmsAndSendsTripsCancel() {
        // A free cancel window of 600, set before the trip opens, makes cancel ask for
        // confirmation under the trip_cancel title instead of refusing.
        prefs().edit().putFloat("trips_cancel_time_ignore_penalty", 600f).apply()
        val trip = arrivingTrip()
        trip.findViewById<View>(R.id.btnCancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(trip.getString(R.string.trip_cancel), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor("the trip screen closed") { trip.isFinishing }
        assertEquals(1, http("trips/cancel").size)
    }

    @Test
    fun cancellingRemovesTheFencesSetForTheTrip() {
        prefs().edit().putFloat("trips_cancel_time_ignore_penalty", 600f).apply()
        val trip = arrivingTrip()
        // The trip's fences must be on the server before cancelling, or there would be nothing to
        // compare the removal with.
        waitFor("the trip's fences") { http("fence/set").isNotEmpty() }
        trip.findViewById<View>(R.id.btnCancel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitFor("the fence removal") { http("fence").any { it["method"].asString == "DELETE" } }
        // fence/set sends the fences ({"name": ...}), the DELETE on fence their names
        fun names(path: String) = http(path).flatMap { JsonParser.parseString(it["body"].asString).asJsonArray }
            .map { if (it.isJsonObject) it.asJsonObject["name"].asString else it.asString }.toSet()
        assertEquals("the fences removed are those set for the trip", names("fence/set"), names("fence"))
    }

    @Test
    fun afterTheFreeWaitingALongPressStartsPaidWaiting() {
        prefs().edit().putString("trips_manual_waiting_down_time", "1").apply()
        val trip = arrivingTrip()
        val apply = trip.findViewById<TextView>(R.id.btnApply)
        apply.performClick()
        waitFor("the waiting state") { apply.text == trip.getString(R.string.departure) }
        // The screen counts down to the promised arrival (5 min ahead), then the order's free waiting (3 min past
        // it) from the wall clock, which the looper's clock does not move: 5 + 8 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        val paid = trip.findViewById<View>(R.id.btnPaidTime)
        waitFor("the paid waiting button") { paid.isShown }
        // A long press, not a click, starts paid waiting; it must both send trips/pause and
        // relabel the timer as paid.
        paid.performLongClick()
        waitFor("paid waiting counted") {
            http("trips/pause").isNotEmpty() && trip.findViewById<TextView>(R.id.tvTimeTitle).text == trip.getString(R.string.payed_plain)
        }
        // Pickup must still work from paid waiting.
        apply.performClick()
        waitFor("the trip under way") { apply.text == trip.getString(R.string.end) }
    }

    @Test
    fun aWaitingTripWithoutAnArrivalPromiseCountsItsFreeWaiting() {
        // The app is signed in with its socket open and no arrivingTrip, so the trip reaches the
        // screen only through the pushed events.
        signedInWithSocket()
        // an order that goes to "waiting" without having been accepted: arrived_at, but no arriving_at
        push("request")
        push("trip", "status" to "waiting")
        val trip = show(TripActivity::class.java, started(TripActivity::class.java))
        val title = trip.findViewById<TextView>(R.id.tvTimeTitle)
        waitFor("the free waiting") { title.isShown && title.text == trip.getString(R.string.free_plain) }
        // The button offers departure as in ordinary waiting, and the screen must stay open even
        // though the promise is missing.
        assertEquals(trip.getString(R.string.departure), trip.findViewById<TextView>(R.id.btnApply).text)
        assertFalse(trip.isFinishing)
    }
}
