package valvatra.mirandakotlin.ui.offer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http

@RunWith(RobolectricTestRunner::class)
class OfferAcceptTest {

    @After
    fun stop() = TripJobs.tearDown()

    /** The server moves an accepted trip that is not queued on to "arriving"; only the offer is pushed. */
    @Test
    fun anAcceptedOfferOpensTheTripScreenWithTheArriveButton() {
        arrivingTrip()
        assertEquals("POST", http("offers/accept").single()["method"].asString)
        assertEquals(listOf("offer"), StandInServer.log().filter { it["channel"].asString == "push" }.map { it["event"].asString })
    }
}
