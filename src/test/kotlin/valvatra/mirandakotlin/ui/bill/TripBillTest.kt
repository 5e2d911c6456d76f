package valvatra.mirandakotlin.ui.bill

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
import valvatra.mirandakotlin.ui.trip.TripActivity

@RunWith(RobolectricTestRunner::class)
class TripBillTest {

    @After
    fun stop() = TripJobs.tearDown()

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
        assertEquals(receipt.amount.toInt().toString(), bill.findViewById<TextView>(R.id.tvTripAmount).text.toString())
        bill.findViewById<View>(R.id.btnClose).performClick()
        waitFor("trips/receipt/read") { http("trips/receipt/read").isNotEmpty() }
        started(DashboardActivity::class.java)
    }

    @Test
    fun aCardTripWaitsForThePaymentThenShowsTheBill() {
        arrivingTrip(payment = "card").driveToTheEnd()
        show(PaymentPreloadActivity::class.java, started(PaymentPreloadActivity::class.java))
        TripJobs.push("receipt", "action" to "update", "payment_status" to "succeeded")
        val receipt = started(BillActivity::class.java).getSerializableExtra("BILL") as BillEntity
        assertEquals(listOf("card", "succeeded"), listOf(receipt.paymentType, receipt.paymentStatus))
    }
}
