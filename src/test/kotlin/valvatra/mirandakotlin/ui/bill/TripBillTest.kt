/*
 * Drives a trip from arriving to its end on TripActivity, then checks what follows the bill for
 * cash, card, post-payment and automat trips. Each test starts from TripJobs.arrivingTrip and
 * driveToTheEnd. It then follows screens through their start intents, pushes server events with
 * TripJobs.push, and checks requests in the server log. TripJobs.tearDown runs after every test to
 * destroy the screens, the service and the server.
 */
package valvatra.mirandakotlin.ui.bill

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeDialog
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity
import valvatra.mirandakotlin.ui.trip.TripActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TripBillTest {

    @After
    fun stop() = TripJobs.tearDown()

    /**
     * Each click of btnApply moves the trip on: ready to departure, then departure to end, with a
     * wait for each new label. The third click ends the trip without a wait, and callers wait for
     * the next screen instead.
     */
    private fun TripActivity.driveToTheEnd() {
        val apply = findViewById<TextView>(R.id.btnApply)
        for (next in listOf(R.string.departure, R.string.end)) {
            apply.performClick()
            waitFor(getString(next)) { apply.text == getString(next) }
        }
        apply.performClick()
    }

    @Test
    fun aFinishedCashTripShowsItsBillAndClosingItReportsItRead() {
        arrivingTrip().driveToTheEnd()
        val shown = started(BillActivity::class.java)
        val receipt = shown.getSerializableExtra("BILL") as BillEntity
        val bill = show(BillActivity::class.java, shown)
        // The amount field shows the receipt amount truncated to a whole number, so 120.0 is shown
        // as 120.
        assertEquals(receipt.amount.toInt().toString(), bill.findViewById<TextView>(R.id.tvTripAmount).text.toString())
        bill.findViewById<View>(R.id.btnClose).performClick()
        // Closing the bill must send trips/receipt/read and return the driver to
        // DashboardActivity.
        waitFor("trips/receipt/read") { http("trips/receipt/read").isNotEmpty() }
        started(DashboardActivity::class.java)
    }

    @Test
    fun aCardTripWaitsForThePaymentThenShowsTheBill() {
        arrivingTrip(payment = "card").driveToTheEnd()
        show(PaymentPreloadActivity::class.java, started(PaymentPreloadActivity::class.java))
        // A receipt update with status succeeded lets the payment screen move on. The bill carries
        // card as its payment type and succeeded as its payment status.
        TripJobs.push("receipt", "action" to "update", "payment_status" to "succeeded")
        val receipt = started(BillActivity::class.java).getSerializableExtra("BILL") as BillEntity
        assertEquals(listOf("card", "succeeded"), listOf(receipt.paymentType, receipt.paymentStatus))
    }

    @Test
    fun aPostPaymentOpensTheSurchargeAndThePassengersPaymentClosesIt() {
        // Post-payment is enabled through the settings, and arrivingTrip adds automat_enabled=0 to
        // them.
        arrivingTrip("accounting_post_payment_enabled" to "1", payment = "card").driveToTheEnd()
        show(PaymentPreloadActivity::class.java, started(PaymentPreloadActivity::class.java))
        // The post_payment status with amount 20 opens SurchargeActivity, which must show 20 as
        // the debt.
        TripJobs.push("receipt", "action" to "update", "payment_status" to "post_payment", "amount" to "20")
        val surcharge = show(SurchargeActivity::class.java, started(SurchargeActivity::class.java))
        assertEquals("20", surcharge.findViewById<TextView>(R.id.tvDebt).text.toString())
        // Dismisses the surcharge screen's InfoDialog through its tvButton.
        fun SurchargeActivity.closeNotice() = (supportFragmentManager.findFragmentByTag("InfoDialog") as InfoDialog)
            .requireView().findViewById<View>(R.id.tvButton).performClick()
        surcharge.closeNotice()
        // the screen takes a click only a second after the device's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        surcharge.findViewById<View>(R.id.tvPayByCard).performClick()
        waitFor("the post-payment request") { http("trips/post-payments/requests").isNotEmpty() }

        val request = JsonObject().apply { addProperty("id", "request-1"); addProperty("status", "succeeded") }
        // The passenger's payment arrives as a text event of type trip_post_payment_request with
        // status succeeded, and the screen answers with a new InfoDialog.
        TripJobs.push("text", "type" to "trip_post_payment_request", "action" to "update", "data" to request)
        waitFor("the payment received") { surcharge.supportFragmentManager.findFragmentByTag("InfoDialog") != null }
        surcharge.closeNotice()
        waitFor("the surcharge closed") { surcharge.isFinishing }
        val invoice = (surcharge.intent.getSerializableExtra("bill") as BillEntity).invoiceId
        // The receipt reported as read must be the one the surcharge screen was opened with: the
        // first id in the request's params has to equal that bill's invoiceId.
        waitFor("trips/receipt/read") { http("trips/receipt/read").any { it["params"].asJsonObject["id"].asJsonArray[0].asString == invoice } }
    }

    @Test
    fun afterAnAutomatTripsBillTheDriverKeepsTheAutoDispatch() {
        // Enables the automat's offer choice and the after-trip work-mode choice, with delays of 3
        // and 30. The offer arrives as automat_offer.
        arrivingTrip("automat_sending_offer_choice_enabled" to "1", "automat_choose_work_mode_after_trip" to "1",
            "automat_choose_work_mode_after_trip_receipt_delay" to "3", "automat_choose_work_mode_after_trip_delay" to "30",
            offerEvent = "automat_offer").driveToTheEnd()
        val bill = show(BillActivity::class.java, started(BillActivity::class.java))
        // the bill waits 2 s before it looks at the work-mode window, which opens once the bill has been read (3 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var choice: SelectWorkModeDialog? = null
        waitFor("the work-mode choice") {
            // Polls for the dialog by its tag until its view exists, so the click below finds the
            // button.
            choice = bill.supportFragmentManager.findFragmentByTag("SelectWorkModeDialog") as SelectWorkModeDialog?
            choice?.view != null
        }
        choice!!.requireView().findViewById<View>(R.id.pgvSelectMagnet).performClick()
        // Picking pgvSelectMagnet must remove the dialog and call reset-sending-pause exactly
        // once, with after_read_receipt set to 0.
        waitFor("the choice taken") { !choice!!.isAdded && http("reset-sending-pause").isNotEmpty() }
        assertEquals("0", http("reset-sending-pause").single()["params"].asJsonObject["after_read_receipt"].asJsonArray[0].asString)
    }
}
