/*
 * Checks that declining a pushed offer closes the offer screen and sends one reject request naming
 * that offer, with no accept request.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor

@RunWith(RobolectricTestRunner::class)
class OfferDeclineTest {

    @After
    fun stop() = TripJobs.tearDown()

    @Test
    fun declineSendsOffersRejectForThatOfferAndClosesTheScreen() {
        signedInWithSocket()
        push("offer")
        // The intent is kept so the offer it carried can be read once the screen is shown.
        val shown = started(OfferActivity::class.java)
        val offer = show(OfferActivity::class.java, shown)
        offer.findViewById<View>(R.id.tvCancel).performClick()
        waitFor("the offer screen closed") { offer.isFinishing }
        val id = (shown.getSerializableExtra(OfferActivity.EXTRA_OFFER) as OfferEntity).id
        // The reject request's params carry the ids as an array; its first entry must be the shown
        // offer's id, and single demands exactly one reject.
        assertEquals(id, http("offers/reject").single()["params"].asJsonObject["id"].asJsonArray[0].asString)
        assertEquals(0, http("offers/accept").size)
    }
}
