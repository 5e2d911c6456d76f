/*
 * Exercises the trip screen's phone sheet. One test walks an arriving trip into waiting, calls the
 * passenger and sends an automatic arrived call, then checks that a second one inside the interval
 * is refused with a countdown toast. The other shows that a cancel refused by the time limits
 * leads to the dispatchers' phone list. TripJobs builds the trip screen with the given settings,
 * records started calls and the server's HTTP log, and tearDown clears it all after each test.
 */
package valvatra.mirandakotlin.ui.trip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.waitFor

@RunWith(RobolectricTestRunner::class)
class TripCallTest {

    @After
    fun stop() = TripJobs.tearDown()

    /**
     * Taps the phone button and takes the newest dialog, which must be a PhoneTripDialog or the
     * cast throws.
     */
    private fun TripActivity.phoneSheet(): PhoneTripDialog {
        findViewById<View>(R.id.btnPhone).performClick()
        return ShadowDialog.getLatestDialog() as PhoneTripDialog
    }

    @Test
    fun theWaitingDriverCallsThePassengerAndSendsTheArrivedAutoCallOnce() {
        // The 60 second interval is what the later toast counts down from.
        val trip = arrivingTrip("notifications_request_arrived_manual_call_interval" to "60")
        val apply = trip.findViewById<TextView>(R.id.btnApply)
        apply.performClick()
        waitFor("the waiting state") { apply.text == trip.getString(R.string.departure) }

        trip.phoneSheet().findViewById<View>(R.id.vPassenger)!!.performClick()
        assertEquals("tel:0000000003", TripJobs.startedCall())

        val sheet = trip.phoneSheet()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.lAutoCall)!!.visibility)
        sheet.findViewById<View>(R.id.lAutoCall)!!.performClick()
        // callsCount reaching 1 in local storage shows that the first auto-call was recorded.
        waitFor("the auto-call counted") { LocalStorageImpl().autoCallEntities.any { it.callsCount == 1 } }

        // a second auto-call inside the interval stays on the phone (the sheet rechecks every 200 ms)
        val again = trip.phoneSheet()
        val checked = System.currentTimeMillis() + 500
        waitFor("the sheet's check") { System.currentTimeMillis() > checked }
        again.findViewById<View>(R.id.lAutoCall)!!.performClick()
        val told = ShadowToast.getTextOfLatestToast()
        // The toast gives the seconds left of the 60 second interval; any value from 59 down to 50
        // passes, allowing for the time the steps above took, and only one arrived notification
        // may have reached the server.
        assertTrue(told, (50L..59L).any { told == trip.getString(R.string.the_next_automatic_call_can_be_made_after_format_seconds, it) })
        assertEquals(1, http("trips/notifications/arrived").size)
    }

    @Test
    fun pastTheCancelWindowTheDriverIsSentToTheDispatchersPhones() {
        // With both cancel windows at 0 the trip is already past them, so cancel is refused and
        // the dialog's confirm button offers a call to the dispatcher.
        val trip = arrivingTrip("trips_cancel_time_ignore_penalty" to "0", "trips_cancel_denied_time" to "0")
        trip.findViewById<View>(R.id.btnCancel).performClick()
        val refused = ShadowDialog.getLatestDialog()
        assertEquals(trip.getString(R.string.call_disp), refused.findViewById<TextView>(R.id.btnConfirm).text.toString())
        refused.findViewById<View>(R.id.btnConfirm).performClick()

        val phones = (ShadowDialog.getLatestDialog() as PhoneTripDialog).findViewById<RecyclerView>(R.id.rvPhone)!!
        phones.measure(0, 0); phones.layout(0, 0, 1080, 1920)
        // Two dispatcher phones are expected; tapping the second must start a call to its number
        // and must not send trips/cancel.
        assertEquals(2, phones.adapter!!.itemCount)
        phones.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("tel:0000000002", TripJobs.startedCall())
        assertEquals(0, http("trips/cancel").size)
    }
}
