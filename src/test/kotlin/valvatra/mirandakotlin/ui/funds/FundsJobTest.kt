/*
 * Exercises FundsActivity under Robolectric against StandInServer in three flows: topping up the
 * balance with a newly added card, a withdrawal that first saves the driver's TIN, and switching
 * automatic withdrawal to the balance on and off. @Before writes the token and the login_pref
 * flags for card payment and card withdrawal, and binds LocationService. Each test opens
 * FundsActivity with one of its actions, then checks both the views and the logged requests. http
 * narrows the server log to one method and path suffix. rows lays out the card list so its
 * children exist. tap moves the main looper clock forward before clicking.
 */
package valvatra.mirandakotlin.ui.funds

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
class FundsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps only the http-channel entries with the given method and a path ending in path, in the
     * order the server logged them; matching the suffix lets callers leave out the base path.
     */
    private fun http(method: String, path: String) = StandInServer.log().filter {
        it["channel"].asString == "http" && it["method"].asString == method && it["path"].asString.endsWith(path)
    }

    /** A tap on a view that drops taps within a second of the device's start (and of each other). */
    private fun tap(view: View) {
        // Idling the main looper for two seconds moves its clock past that one-second window and
        // runs anything posted in the meantime.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        view.performClick()
    }

    private fun rows(list: RecyclerView): List<View> {
        // Without measure and layout the list has no child views; 1080 by 1920 gives it a
        // phone-sized area, and only the children laid out there are returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Before
    fun loggedInWithOwnCar() {
        startServer()
        // A fresh LocalStorageImpl is used only to write the token and vehicle flag; the tests do
        // not keep it.
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = false }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("driver_app_show_products_list", "1")
            .putInt("driver_accounting_balance_pay_card_enabled", 1).putInt("accounting_card_withdrawal_enabled", 1)
            .apply()
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun topUpTheBalanceWithANewCard() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<ImageView>(R.id.ivBalance).performClick()
        // The balance button only queues an intent; its action must be ACTION_BALANCE, and that
        // same intent opens FundsActivity below.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FundsActivity.ACTION_BALANCE, opened.action)

        val funds = Robolectric.buildActivity(FundsActivity::class.java, opened).setup().get()
        val cards = funds.findViewById<RecyclerView>(R.id.cardsRecycler)
        waitFor("the card selector") { rows(cards).isNotEmpty() }
        // The first row starts as the select_card prompt; tapping it brings up the card choices,
        // which include the add-card row.
        assertEquals(app.getString(R.string.select_card), rows(cards)[0].findViewById<TextView>(R.id.title).text.toString())
        rows(cards)[0].performClick()
        waitFor("the add-card row") { rows(cards).any { it.findViewById<View>(R.id.addCard) != null } }
        rows(cards).first { it.findViewById<View>(R.id.addCard) != null }.findViewById<View>(R.id.addCard).performClick()

        // The card is entered on the payment page, which reports success by its console message.
        var page: Intent? = null
        // nextStartedActivityForResult pops one entry per call, so the intent is kept once found
        // and entries of other classes are dropped; the wait ends once a PaymentActivity intent
        // has been seen.
        waitFor("the payment page") {
            page = page ?: shadowOf(funds).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == PaymentActivity::class.java.name }
            page != null
        }
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, page).setup().get()
        val web = payment.findViewById<WebView>(R.id.paymentWebView)
        // The web view must have been given this payment URL.
        assertEquals("https://payments.example/ok", shadowOf(web).lastLoadedUrl)
        // The success message is delivered straight to the page's WebChromeClient, and the
        // activity must finish at once.
        shadowOf(web).webChromeClient.onConsoleMessage(
            ConsoleMessage("card saved", "https://payments.example/ok", 1, ConsoleMessage.MessageLevel.LOG))
        assertTrue(payment.isFinishing)
        // Robolectric does not pass results between activities by itself, so the payment's result
        // code and intent are handed to funds as the answer to the same request intent.
        shadowOf(funds).receiveResult(page, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        waitFor("the new card selected") {
            // The new card shows as a masked number starting with "---- "; the ?. chain keeps the
            // check false while the list is still empty.
            rows(cards).firstOrNull()?.findViewById<TextView>(R.id.title)?.text?.toString()?.startsWith("---- ") == true
        }

        funds.findViewById<EditText>(R.id.amount).setText("200")
        val pay = funds.findViewById<TextView>(R.id.openWithdrawal)
        // An amount of 200 with a card selected must enable the button.
        assertTrue(pay.isEnabled)
        tap(pay)
        waitFor("the top-up result") {
            funds.findViewById<View>(R.id.finishContainer).visibility == View.VISIBLE
        }
        assertEquals(app.getString(R.string.up_balance_successful_text), funds.findViewById<TextView>(R.id.finishLogo).text.toString())
        // Form parameters are logged as arrays, so the amount is the first element; exactly one
        // balance/pay and one withdrawal_card POST (the adding of the card) must be logged.
        val sent = http("POST", "balance/pay").single()["params"].asJsonObject
        assertEquals("200", sent["amount"].asJsonArray[0].asString)
        assertEquals(http("POST", "withdrawal_card").size, 1)
    }

    /** A card the driver added before (as the card page does it). */
    private fun cardAddedEarlier() {
        // Sends the POST directly, outside the app, with the driver's token, so the server already
        // has a card for this driver when FundsActivity loads.
        val c = java.net.URL("https://ms.cloud.example/driver/withdrawal_card").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer driver-token")
        // Reading responseCode performs the request; anything but 200 fails the test here.
        assertEquals(200, c.responseCode)
    }

    @Test
    fun aWithdrawalWithinTheAvailableAmountAsksForTheTinAndSavesItFirst() {
        cardAddedEarlier()
        val funds = Robolectric.buildActivity(FundsActivity::class.java,
            Intent(app, FundsActivity::class.java).setAction(FundsActivity.ACTION_WITHDRAW)).setup().get()
        // Both waits come before typing, since the test expects 5000 to exceed the available
        // amount shown and 300 to fall within it.
        waitFor("the available amount") { funds.findViewById<TextView>(R.id.tvAvailableBalanceValue).text.isNotEmpty() }
        waitFor("the default card") { rows(funds.findViewById(R.id.cardsRecycler)).isNotEmpty() }

        val amount = funds.findViewById<EditText>(R.id.amount)
        val withdraw = funds.findViewById<TextView>(R.id.openWithdrawal)
        // An amount above what is available sets the amount_invalid warning and disables the
        // button; a valid amount enables it again.
        amount.setText("5000")
        assertEquals(app.getString(R.string.amount_invalid), funds.findViewById<TextView>(R.id.warning).text.toString())
        assertTrue(!withdraw.isEnabled)
        amount.setText("300")
        assertTrue(withdraw.isEnabled)
        tap(withdraw)

        // The tap opens the TIN sheet rather than sending anything; the withdrawal is only sent
        // from the sheet's tvWithdrawal.
        val tinSheet = funds.findViewById<View>(R.id.tinView)
        tinSheet.findViewById<EditText>(R.id.etTin).setText("1234567899")
        tap(tinSheet.findViewById<TextView>(R.id.tvWithdrawal))
        waitFor("the withdrawal result") { funds.findViewById<View>(R.id.finishContainer).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.withdrawal_success), funds.findViewById<TextView>(R.id.finishLogo).text.toString())
        val profile = http("PUT", "profile").single()
        val sent = http("POST", "withdrawal").single()
        // Comparing the logged times proves PUT profile was logged no later than POST withdrawal,
        // and both carry the same TIN.
        assertTrue(profile["time"].asLong <= sent["time"].asLong)
        assertEquals("1234567899", com.google.gson.JsonParser.parseString(profile["body"].asString).asJsonObject["tin"].asString)
        val body = com.google.gson.JsonParser.parseString(sent["body"].asString).asJsonObject
        assertEquals(300, body["amount"].asInt)
        assertEquals("1234567899", body["tin"].asString)
    }

    @Test
    fun automaticWithdrawalToTheBalanceIsSwitchedOnAndOffAfterConfirming() {
        cardAddedEarlier()
        // The forced-transit flag and a profile that already has a TIN are written before the
        // activity is built, so both are in place when the screen reads them.
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putBoolean("accounting_force_transit_withdrawal_to_balance_enabled", true).apply()
        LocalStorageImpl().driverProfile = valvatra.mirandakotlin.core.entities.DriverProfile("1234567899")
        val funds = Robolectric.buildActivity(FundsActivity::class.java,
            Intent(app, FundsActivity::class.java).setAction(FundsActivity.ACTION_CARDS)).setup().get()
        waitFor("account/settings") { http("GET", "account/settings").isNotEmpty() }
        // The server has the call; let its answer reach the screen before the driver taps.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        val check = funds.findViewById<android.widget.CompoundButton>(R.id.ccbAutoBalance)
        assertTrue(!check.isChecked)

        // The click goes to the frame around the box, not the box itself; the first one sends a
        // PUT whose body contains true.
        funds.findViewById<View>(R.id.flAutoBalanceClickableCheck).performClick()
        waitFor("switching on") { http("PUT", "account/settings").isNotEmpty() }
        assertTrue(http("PUT", "account/settings").single()["body"].asString.contains(":true"))

        // The second click does not change the box: it stays checked while
        // DisableAutomaticBalanceDialog, held in withdrawalFragment's child manager, asks for
        // confirmation.
        funds.findViewById<View>(R.id.flAutoBalanceClickableCheck).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(check.isChecked)
        val fragment = funds.supportFragmentManager.findFragmentById(R.id.withdrawalFragment)!!
        val confirm = fragment.childFragmentManager.findFragmentByTag("DisableAutomaticBalanceDialog") as androidx.fragment.app.DialogFragment
        // Confirming sends the second PUT, with false, and only after that does the box become
        // unchecked.
        tap(confirm.dialog!!.findViewById<TextView>(R.id.tvDisable))
        waitFor("switching off") { http("PUT", "account/settings").size == 2 }
        assertTrue(http("PUT", "account/settings")[1]["body"].asString.contains(":false"))
        waitFor("the box unchecked") { !check.isChecked }
    }
}
