/*
 * Checks accepting a trip offer twice: once with a normal balance through TripJobs.arrivingTrip,
 * and once after a negative balance push. The TripJobs helpers sign in, push socket events, show
 * screens and read the server's request log, and TripJobs.tearDown resets after each test.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor

@RunWith(RobolectricTestRunner::class)
class OfferAcceptTest {

    @After
    fun stop() = TripJobs.tearDown()

    /** The server moves an accepted trip that is not queued on to "arriving"; only the offer is pushed. */
    @Test
    fun anAcceptedOfferOpensTheTripScreenWithTheArriveButton() {
        arrivingTrip()
        // single fails unless exactly one accept request was logged, and that one must be a POST.
        assertEquals("POST", http("offers/accept").single()["method"].asString)
        assertEquals(listOf("offer"), StandInServer.log().filter { it["channel"].asString == "push" }.map { it["event"].asString })
    }

    @Test
    fun withANegativeBalanceTheOfferScreenSaysTheBalanceIsTooLow() {
        signedInWithSocket()
        // The balance push comes before the offer, so the balance is already known when accept is
        // tapped; -2000 is below zero.
        push("balance", "amount" to -2000)
        push("offer")
        val offer = show(OfferActivity::class.java, started(OfferActivity::class.java))
        offer.findViewById<View>(R.id.tvAccept).performClick()
        val error = offer.findViewById<TextView>(R.id.tvError)
        waitFor("the balance error") { error.isShown && error.text == offer.getString(R.string.not_enough_balance_work) }
        // The refused accept hides the accept area as well as showing the error.
        assertEquals(View.GONE, offer.findViewById<View>(R.id.flAccept).visibility)
    }
}
