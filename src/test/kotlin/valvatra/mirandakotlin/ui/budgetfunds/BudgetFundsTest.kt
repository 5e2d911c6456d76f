/*
 * Robolectric test of removing the withdrawal card on the budget funds screen. A driver with a
 * company vehicle and a saved card taps delete, confirms in a dialog and is then offered to add a
 * card. Setup starts StandInServer and writes the same token through LocalStorageImpl and under
 * the TOKEN key of login_pref, so both the screen and its requests find a logged-in driver.
 * Teardown stops the app's services before the server. The test ends by checking the server's log
 * for the DELETE the screen sent.
 */
package valvatra.mirandakotlin.ui.budgetfunds

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class BudgetFundsTest {

    /**
     * A getter with no backing field, so each use reads the application Robolectric holds for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedInWithCompanyVehicle() {
        startServer()
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = true }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token").apply()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun removingTheCardAsksFirstThenOffersToAddOne() {
        // A card the driver added before (as the card page does it).
        val c = java.net.URL("https://ms.cloud.example/driver/withdrawal_card").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer driver-token")
        // Reading responseCode sends the POST. Checking for 200 makes the test stop here if the
        // card could not be created before the screen loads it.
        assertEquals(200, c.responseCode)

        // setup() takes the activity through create, start and resume, so loading the card begins
        // here.
        val screen = Robolectric.buildActivity(BudgetFundsActivity::class.java, Intent(app, BudgetFundsActivity::class.java)).setup().get()
        waitFor("the card") { screen.findViewById<View>(R.id.llCard).visibility == View.VISIBLE }
        assertEquals("---- 1000", screen.findViewById<TextView>(R.id.tvCard).text.toString())

        // The delete icon only opens a confirmation dialog. The removal starts once its positive
        // button is clicked.
        screen.findViewById<View>(R.id.ivDeleteCard).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.tvPositive).performClick()
        waitFor("the add-card prompt") { screen.findViewById<View>(R.id.llAddCard).visibility == View.VISIBLE }
        // The path must contain withdrawal_card/ with its trailing slash, so only a DELETE aimed
        // at one card's own path counts.
        assertTrue(StandInServer.log().any { it["channel"].asString == "http" && it["method"].asString == "DELETE" && it["path"].asString.contains("withdrawal_card/") })
    }
}
