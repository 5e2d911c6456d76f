/*
 * Checks the wallet screens reached from the dashboard. A completed trip must be listed as a
 * commission row whose details show the route, and a balance event on the taxi socket must add a
 * top-up row and update the balance while the wallet is open. Setup stores a driver token and
 * binds a created LocationService, and the push helper queues events on StandInServer before or
 * after the screens open. Activities that the app starts are captured as intents and built by
 * hand, and lists are laid out on every poll so that their rows exist to be read.
 */
package valvatra.mirandakotlin.ui.wallet

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

@RunWith(RobolectricTestRunner::class)
class WalletJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Numbers are sent as numbers and JsonObject values nested as objects, which lets a request
     * carry from and to places with names; anything else goes as a string.
     */
    private fun push(event: String, vararg values: Pair<String, Any>) = StandInServer.push(JsonObject().apply {
        addProperty("event", event)
        for ((k, v) in values) when (v) {
            is Number -> addProperty(k, v)
            is JsonObject -> add(k, v)
            else -> addProperty(k, v.toString())
        }
    })

    @Before
    fun loggedInWithOwnCar() {
        startServer()
        // The token goes both to the storage object and to login_pref, and the location service is
        // registered for bindService so the dashboard can bind to it.
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = false }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("driver_app_show_products_list", "1").apply()
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun theWalletListsTheTripCommissionAndItsDetailsShowTheRoute() {
        push("request", "cost" to 120, "from" to JsonObject().apply { addProperty("name", "Station Square") },
            "to" to JsonObject().apply { addProperty("name", "Airport") })
        push("trip", "status" to "completed")
        // BALANCE is stored as 988 before the dashboard opens, and the wallet must show it as the
        // whole number 988.
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putFloat("BALANCE", 988f).apply()

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The menu must handle item id 14 and start WalletActivity; Robolectric records the intent
        // instead of launching it, so the activity is built from that intent.
        assertTrue(dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(14, 0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, opened.component?.className)

        val wallet = Robolectric.buildActivity(WalletActivity::class.java, opened).setup().get()
        assertEquals("988", wallet.findViewById<TextView>(R.id.tvBalance).text.toString())
        var row: View? = null
        // The list is laid out on every try so new rows appear, and the first row that has a
        // tvTransaction view is the transaction row.
        waitFor("the commission in the wallet") {
            val list = wallet.findViewById<RecyclerView>(R.id.rvTransactions)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvTransaction) != null }
            row != null
        }
        assertEquals(app.getString(R.string.commission), row!!.findViewById<TextView>(R.id.tvTransaction).text.toString())
        // For the trip of cost 120 the commission row must read -12.
        assertEquals("-12", row!!.findViewById<TextView>(R.id.tvPrice).text.toString())

        // Clicking the row starts the details screen, which is again captured as an intent and
        // built by hand.
        row!!.performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(WalletTransactionDetailsActivity::class.java.name, details.component?.className)
        val screen = Robolectric.buildActivity(WalletTransactionDetailsActivity::class.java, details).setup().get()
        val route = screen.findViewById<RecyclerView>(R.id.rvDetails)
        route.measure(0, 0); route.layout(0, 0, 1080, 1920)
        // The route rows must give the request's from and to names, in that order.
        assertEquals(listOf("Station Square", "Airport"),
            (0 until route.childCount).map { route.getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() })
    }

    @Test
    fun aBalanceChangeOnTheSocketRefreshesTheOpenWallet() {
        // This service is started as well as created, and the wait below needs its taxi socket to
        // have sent SUBSCRIPTION_SET; its binder is registered in place of the one from setup.
        val service = AndroidProcess.buildService(LocationService::class.java, android.content.Intent(app, LocationService::class.java))
            .create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, WalletActivity.newIntent(app)).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.rvTransactions)
        waitFor("the empty wallet") { wallet.findViewById<View>(R.id.tvEmptyTransactions).visibility == View.VISIBLE }
        // The app has taken in the account the subscription brings before the balance changes.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // A balance event of 300 must add a +300 row and raise the shown balance to 1300, which
        // means the account held 1000 before the push.
        push("balance", "amount" to 300)
        var row: View? = null
        waitFor("the top-up in the wallet") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvTransaction) != null }
            row != null
        }
        assertEquals("+300", row!!.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("1300", wallet.findViewById<TextView>(R.id.tvBalance).text.toString())
    }
}
