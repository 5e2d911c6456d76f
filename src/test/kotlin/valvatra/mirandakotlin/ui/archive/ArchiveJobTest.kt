/*
 * Robolectric tests that open the archive from the dashboard drawer and check its trip, balance
 * and penalty tabs against events pushed to StandInServer. Each test first logs in a driver with
 * an own car through LocalStorageImpl and the login preferences, and binds LocationService through
 * the shadow application; afterwards the services and the server are stopped. Rows arrive
 * asynchronously, so the tests poll with waitFor until a row appears and then read its views. They
 * also drain the shadow application's started activities to find the bill intents.
 */
package valvatra.mirandakotlin.ui.archive

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.archive.balance.BalanceFragment
import valvatra.mirandakotlin.ui.archive.item.ArchiveFragment
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyFragment
import valvatra.mirandakotlin.ui.bill.BillActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

@RunWith(RobolectricTestRunner::class)
class ArchiveJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Numbers stay JSON numbers and nested objects are added as they are; any other value is added
     * as its string form.
     */
    private fun push(event: String, vararg values: Pair<String, Any>) = StandInServer.push(JsonObject().apply {
        addProperty("event", event)
        for ((k, v) in values) when (v) {
            is Number -> addProperty(k, v)
            is JsonObject -> add(k, v)
            else -> addProperty(k, v.toString())
        }
    })

    /** The pages of the drawer destination now shown in the dashboard. */
    private fun pages(dashboard: DashboardActivity): List<Fragment> {
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)
        // Walks from the navigation host to its primary destination and then to that destination's
        // child fragments. A null anywhere along the way gives an empty list.
        return host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments ?: emptyList()
    }

    private fun rows(page: Fragment?): List<View> {
        val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        // Without a measure and layout pass the RecyclerView creates no child views in the test,
        // so childCount would stay 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Before
    fun loggedInWithOwnCar() {
        startServer()
        // The token is stored in both LocalStorageImpl and the login preferences, and the
        // products-list flag is set to "1".
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = false }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("driver_app_show_products_list", "1").apply()
        // The service is created through AndroidProcess and registered with the shadow
        // application, so a bindService for LocationService receives this instance's binder.
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun theArchiveListsTheTripWithItsReceiptTheTopUpAndThePenalty() {
        // Pushes a 120 trip between two named places, its completion, a top-up of 300 and a -25
        // penalty of type penalty_offer_reject.
        push("request", "cost" to 120, "from" to JsonObject().apply { addProperty("name", "Station Square") },
            "to" to JsonObject().apply { addProperty("name", "Airport") })
        push("trip", "status" to "completed")
        push("balance", "amount" to 300)
        push("balance", "amount" to -25, "type" to "penalty_offer_reject")

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Opens the archive through the drawer menu, as the driver would.
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.archive_fragment, 0)
        var trip: View? = null
        waitFor("the trip in the archive") {
            trip = rows(pages(dashboard).filterIsInstance<ArchiveFragment>().firstOrNull()).firstOrNull()
            trip?.findViewById<TextView>(R.id.firstAddress)?.text?.toString() == "Station Square"
        }
        assertEquals("Airport", trip!!.findViewById<TextView>(R.id.secondAddress).text.toString())
        // The price has two decimals followed directly by the currency symbol.
        assertEquals("120.00" + app.getString(R.string.hrnSymbol), trip!!.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("-12.00", trip!!.findViewById<TextView>(R.id.balanceAction).text.toString())
        trip!!.findViewById<View>(R.id.archiveWrapper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The trip dialog is found under the tag "dlg1" in the fragment manager of the archive
        // page.
        val dialog = pages(dashboard).filterIsInstance<ArchiveFragment>().first().parentFragmentManager.findFragmentByTag("dlg1") as ArchiveDialog
        dialog.requireView().findViewById<View>(R.id.openReceipt).performClick()
        // nextStartedActivity returns each started intent once, in order, and generateSequence
        // stops at null, so first throws if no drained intent has the IS_ARCHIVE action.
        val bill = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == "IS_ARCHIVE" }
        assertEquals(BillActivity::class.java.name, bill.component?.className)
        assertEquals(120.0, (bill.getSerializableExtra("BILL") as BillEntity).amount, 0.001)

        var topUp: View? = null
        waitFor("the top-up in the balance tab") {
            topUp = rows(pages(dashboard).filterIsInstance<BalanceFragment>().firstOrNull()).firstOrNull()
            topUp != null
        }
        assertEquals(app.getString(R.string.balance_up_by_cashbox), topUp!!.findViewById<TextView>(R.id.text).text.toString())
        // A top-up uses a different format from the price: a plus sign, one decimal and a space
        // before the symbol.
        assertEquals("+300.0 " + app.getString(R.string.hrnSymbol), topUp!!.findViewById<TextView>(R.id.value).text.toString())

        var penalty: View? = null
        waitFor("the penalty in the penalty tab") {
            penalty = rows(pages(dashboard).filterIsInstance<PenaltyFragment>().firstOrNull()).firstOrNull()
            penalty != null
        }
        // The penalty row shows the trip's two addresses joined by a newline, which shows the
        // penalty is tied to that trip.
        assertEquals("Station Square\nAirport", penalty!!.findViewById<TextView>(R.id.text).text.toString())
        // One row each: the commission is neither a balance nor a penalty type.
        assertEquals(1, rows(pages(dashboard).filterIsInstance<BalanceFragment>().first()).size)
        assertEquals(1, rows(pages(dashboard).filterIsInstance<PenaltyFragment>().first()).size)
    }

    /**
     * Opens the archive and waits until the balance tab has at least one row, so callers must push
     * a balance event first.
     */
    private fun balanceTab(): Pair<DashboardActivity, BalanceFragment> {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.archive_fragment, 0)
        waitFor("the first row in the balance tab") {
            rows(pages(dashboard).filterIsInstance<BalanceFragment>().firstOrNull()).isNotEmpty()
        }
        return dashboard to pages(dashboard).filterIsInstance<BalanceFragment>().first()
    }

    @Test
    fun leavingTheArchiveReleasesTheServiceEvenAfterTheServiceDied() {
        push("balance", "amount" to 300)
        val (dashboard, balance) = balanceTab()
        // Matched by identity, so this is the exact connection the balance fragment bound, not
        // some other binding.
        val connection = shadowOf(app).boundServiceConnections.first { it === balance.serviceConnection }

        // The service dies before the archive is left. The assertions then check that the unbind
        // is still recorded.
        connection.onServiceDisconnected(ComponentName(app, LocationService::class.java))
        dashboard.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // A fragment whose view is null has had its view destroyed, which here means the archive
        // was left.
        assertTrue("the archive is left", balance.view == null)
        assertTrue("the balance tab's binding is released", connection in shadowOf(app).unboundServiceConnections)
    }

    @Test
    fun aReceiptAlreadyReadOpensAgainFromTheBalanceTabAsAnArchivedBill() {
        push("request", "cost" to 120, "from" to JsonObject().apply { addProperty("name", "Station Square") },
            "to" to JsonObject().apply { addProperty("name", "Airport") })
        push("trip", "status" to "completed")
        // A tip is a balance type, so it appears in the balance tab.
        push("balance", "amount" to 20, "type" to "trip_tip")
        val (_, balance) = balanceTab()
        val tip = rows(balance).first().findViewById<View>(R.id.balanceWrapper)
        // isShown together with a non-zero size confirms that the row was laid out and can be
        // clicked.
        assertTrue("the tip row is shown", tip.isShown && tip.width > 0 && tip.height > 0)

        tip.performClick()
        var read: BillEntity? = null
        waitFor("the trip's bill") {
            // Intents drained in an earlier poll are gone, so the previous result is kept when
            // this poll finds no bill.
            read = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == BillActivity::class.java.name }?.getSerializableExtra("BILL") as BillEntity? ?: read
            read != null
        }
        // The driver closed the bill, so its receipt is read.
        LocalStorageImpl().readReceipts = mutableSetOf(read!!.invoiceId)

        // With the invoice id now in readReceipts, the same click must open the bill with the
        // IS_ARCHIVE action.
        rows(balance).first().findViewById<View>(R.id.balanceWrapper).performClick()
        var bill: Intent? = null
        waitFor("the read bill opened again") {
            // Keeps any intent found in an earlier poll, for the same reason as above.
            bill = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == "IS_ARCHIVE" } ?: bill
            bill != null
        }
        assertEquals(BillActivity::class.java.name, bill!!.component?.className)
        assertEquals(read!!.invoiceId, (bill!!.getSerializableExtra("BILL") as BillEntity).invoiceId)
    }
}
