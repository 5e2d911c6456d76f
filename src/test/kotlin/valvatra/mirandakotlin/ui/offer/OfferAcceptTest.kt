package valvatra.mirandakotlin.ui.offer

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class OfferAcceptTest {

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    private fun startServer() {
        val until = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                return StandInServer.start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun anOfferFromTheTaxiSocketOpensTheOfferScreenAndAcceptSendsIt() {
        startServer()
        val app = RuntimeEnvironment.getApplication()
        LocalStorageImpl().token = "driver-token"
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token").apply()

        AndroidProcess.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }

        val push = JsonObject().apply { addProperty("socket", "taxi"); addProperty("event", "offer") }
        assertEquals(1, StandInServer.push(push))
        var shown: Intent? = null
        waitFor("OfferActivity") {
            shown = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == OfferActivity::class.java.name } ?: shown
            shown != null
        }

        val offer = Robolectric.buildActivity(OfferActivity::class.java, shown).setup().get()
        offer.findViewById<android.view.View>(R.id.tvAccept).performClick()
        waitFor("offers/accept") { http("offers/accept").isNotEmpty() }
        assertEquals("POST", http("offers/accept").single()["method"].asString)
    }
}
