/*
 * Checks two rules around socket events. A status that arrives while the accepted trip's order is
 * still loading must not be replaced by an older one, and a passenger location pushed on the chat
 * socket must show on that request's trip screen. The first test holds the main looper still while
 * background threads take in both events, then runs the queued work at once to force that
 * interleaving, and it reads the repository through MirandaApplication.graph.
 */
package valvatra.mirandakotlin.ui.trip

import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import valvatra.mirandakotlin.ui.offer.OfferActivity

@RunWith(RobolectricTestRunner::class)
class TripStatusRulesTest {

    @After
    fun stop() = TripJobs.tearDown()

    /** Lets the app's threads work while the main thread runs nothing. */
    private fun mainThreadBusy(until: () -> Boolean) {
        // Polls the condition every 20 ms for at most 10 seconds without idling the main looper,
        // so work posted to it queues up; the last 500 ms give background threads time to finish
        // even when the condition already held.
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(500)
    }

    @Test
    fun aStatusThatCameWhileTheTripsOrderLoadedIsNotTurnedBack() {
        signedInWithSocket()
        val statuses = mutableListOf<String>()
        // Records every status the trips subject emits, in order, so the final check can see
        // whether accepted came after arriving.
        MirandaApplication.graph.tripRequestsRepository().tripsBehaviorSubject.subscribe { trips -> trips.forEach { statuses += it.status } }
        push("offer")
        show(OfferActivity::class.java, started(OfferActivity::class.java)).findViewById<View>(R.id.tvAccept).performClick()
        // The accepted trip and the server's "arriving" for it reach the app before it handles either, so
        // the order of the accepted trip is still loading when "arriving" is stored.
        mainThreadBusy { http("offers/accept").isNotEmpty() }
        // After another second of background time, one idle runs all the queued main-thread work
        // together, in the order it was posted.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        mainThreadBusy { http("/requests").size >= 2 }
        waitFor("the trip's order") { MirandaApplication.graph.tripRequestsRepository().trips.singleOrNull()?.tripRequest?.id?.isNotEmpty() == true }

        assertEquals("arriving", MirandaApplication.graph.tripRequestsRepository().trips.single().status)
        // Everything before the first arriving is dropped, so any accepted left afterwards means
        // the late-loading order turned the status back.
        assertEquals(listOf<String>(), statuses.dropWhile { it != "arriving" }.filter { it == "accepted" })
    }

    @Test
    fun thePassengersSharedLocationShowsOnTheTripOfThatRequest() {
        // The block gets the trip's request id, and the location is pushed on the chat socket
        // under that id as request_uuid, tying it to this trip's request.
        val trip = arrivingTrip("trips_share_location_with_driver" to "1") { requestId ->
            waitFor("the chat socket") { StandInServer.log().any { it["channel"].asString == "chat" && it["event"]?.asString == "open" } }
            StandInServer.push(JsonObject().apply {
                addProperty("socket", "chat"); addProperty("event", "location"); addProperty("request_uuid", requestId)
                addProperty("lat", 50.451); addProperty("lon", 30.521)
            })
            waitFor("the passenger's location") { MirandaApplication.graph.passengerLocationManager().passengerLocationsByRequests.isNotEmpty() }
        }
        waitFor("the passenger's location button") { trip.findViewById<View>(R.id.btnPassengerLocation).visibility == View.VISIBLE }
    }
}
