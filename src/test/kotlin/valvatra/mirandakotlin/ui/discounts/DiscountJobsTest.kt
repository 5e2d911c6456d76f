package valvatra.mirandakotlin.ui.discounts

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class DiscountJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn {
            putInt("driver_app_show_offers", 1)
            putString("driver_notifications_wog_special_offer_unavailable", "Make :count: more trips")
        }
    }

    @After
    fun stop() = StandInServer.stop()

    private fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun wogDiscounts(screen: DiscountActivity) {
        waitFor("the gas stations") { screen.findViewById<RecyclerView>(R.id.rvGasStation) != null }
        screen.findViewById<RecyclerView>(R.id.rvGasStation).row(0).performClick()
        waitFor("the WOG discounts screen") { screen.findViewById<RecyclerView>(R.id.rvDiscounts) != null }
    }

    @Test
    fun theDrawerOpensWogDiscountsAndItsQrCode() {
        OwnCarDrawer.push("past_trip")
        OwnCarDrawer.locationService()
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 10, DiscountActivity::class.java)
        val screen = Robolectric.buildActivity(DiscountActivity::class.java, intent).setup().get()
        wogDiscounts(screen)

        val discount = screen.findViewById<RecyclerView>(R.id.rvDiscounts).row(0)
        assertEquals("A-95", discount.findViewById<TextView>(R.id.nameRefuel).text.toString())
        waitFor("the discount connected") { screen.findViewById<View>(R.id.tvGetDiscount).isEnabled }
        assertEquals(1, http("GET", "offers/companies/wog/connect").size)

        screen.findViewById<View>(R.id.tvGetDiscount).performClick()
        val qr = Robolectric.buildActivity(WogQrCodeActivity::class.java,
            OwnCarDrawer.started(WogQrCodeActivity::class.java)).setup().get()
        waitFor("the QR code") { qr.findViewById<View>(R.id.progressReceiveQrCode).visibility == View.GONE }
        assertEquals(1, http("GET", "offers/companies/wog/qr").size)
    }

    @Test
    fun withoutEnoughTripsTheDiscountTellsHowManyAreMissing() {
        val screen = Robolectric.buildActivity(DiscountActivity::class.java,
            Intent(OwnCarDrawer.app, DiscountActivity::class.java)).setup().get()
        wogDiscounts(screen)

        val title = screen.findViewById<TextView>(R.id.title)
        waitFor("the access answer") { title.text.toString() == "Make 1 more trips" }
        assertEquals(false, screen.findViewById<View>(R.id.tvGetDiscount).isEnabled)
        assertEquals(0, http("GET", "offers/companies/wog/connect").size)
    }

    @Test
    fun anOkkoDriverBindsTheLoyaltyCardBeforeTheDiscounts() {
        val screen = Robolectric.buildActivity(DiscountActivity::class.java,
            Intent(OwnCarDrawer.app, DiscountActivity::class.java)).setup().get()
        waitFor("the gas stations") { screen.findViewById<RecyclerView>(R.id.rvGasStation) != null }
        screen.findViewById<RecyclerView>(R.id.rvGasStation).row(1).performClick()
        waitFor("the loyalty card screen") { screen.findViewById<View>(R.id.tvHaveFishka) != null }
        screen.findViewById<View>(R.id.tvHaveFishka).performClick()
        waitFor("the card number screen") { screen.findViewById<EditText>(R.id.etNumber) != null }

        screen.findViewById<EditText>(R.id.etNumber).setText("1234567890")
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the wrong-number answer") {
            screen.findViewById<TextView>(R.id.tvNumberTitle).text.toString() == screen.getString(R.string.phone_or_number_wrong)
        }
        screen.findViewById<EditText>(R.id.etNumber).setText("0501234567")
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the OKKO discounts") { screen.findViewById<View>(R.id.rvDiscounts) != null }
        assertEquals(screen.getString(R.string.okko_bonus_amount, "0"), screen.findViewById<TextView>(R.id.tvBonus).text.toString())
    }
}
