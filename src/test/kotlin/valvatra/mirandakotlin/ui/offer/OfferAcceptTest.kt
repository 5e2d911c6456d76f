package valvatra.mirandakotlin.ui.offer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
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

    @Test
    fun anOfferFromTheTaxiSocketOpensTheOfferScreenAndAcceptSendsIt() {
        signedInWithSocket()
        assertEquals(1, push("offer"))
        val offer = show(OfferActivity::class.java, started(OfferActivity::class.java))
        offer.findViewById<android.view.View>(R.id.tvAccept).performClick()
        waitFor("offers/accept") { http("offers/accept").isNotEmpty() }
        assertEquals("POST", http("offers/accept").single()["method"].asString)
    }
}
