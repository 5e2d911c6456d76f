/*
 * Follows one ride request from the taxi socket through the ether list and its offer screen, then
 * through the enqueue request and its withdrawal. The TripJobs helpers sign in with a socket, push
 * events, show activities and read the server's HTTP log. tearDown in @After resets them after
 * each run.
 */
package valvatra.mirandakotlin.ui.dashboard.rides

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.app
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import valvatra.mirandakotlin.ui.offer.OfferActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EtherRequestTest {

    @After
    fun stop() = TripJobs.tearDown()

    @Test
    fun anOrderFromTheSocketIsListedInTheEtherAndTheDriverQueuesAndWithdrawsARequest() {
        signedInWithSocket()
        assertEquals(1, push("request"))
        val list = show(RideListActivity::class.java,
            Intent(app, RideListActivity::class.java).putExtra("Type", RideListActivity.RideType.ETHER))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the order in the ether list") { rows.adapter!!.itemCount == 1 }
        // Gives the list a real measure and layout pass so view holders exist; without it,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // The list takes an order's click only a second after the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The row click starts OfferActivity with the ride in extra_ride. The test shows that same
        // intent, so the offer screen gets that ride.
        val shown = started(OfferActivity::class.java)
        val ride = shown.getSerializableExtra("extra_ride") as RideRequestEntity
        val offer = show(OfferActivity::class.java, shown)
        offer.findViewById<android.view.View>(R.id.tvTakeOrder).performClick()
        waitFor("the request shown as sent") { offer.findViewById<android.view.View>(R.id.flOfferSent).visibility == android.view.View.VISIBLE }
        // single() also fails if enqueue was called more than once. The first value of its id
        // parameter must be the shown ride's id.
        assertEquals(ride.id, http("requests/enqueue").single()["params"].asJsonObject["id"].asJsonArray[0].asString)

        // the driver takes the request back
        offer.findViewById<android.view.View>(R.id.tvCancelProposal).performClick()
        waitFor("the order screen closed") { offer.isFinishing }
        // Withdrawal is a DELETE on requests/queued, and the offer screen finishes after it.
        assertEquals("DELETE", http("requests/queued").single()["method"].asString)
    }
}
