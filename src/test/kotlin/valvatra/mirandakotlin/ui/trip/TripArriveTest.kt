package valvatra.mirandakotlin.ui.trip

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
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
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.offer.OfferActivity

@RunWith(RobolectricTestRunner::class)
class TripArriveTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    private fun started(activity: Class<*>): Intent {
        var shown: Intent? = null
        waitFor(activity.simpleName) {
            shown = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name } ?: shown
            shown != null
        }
        return shown!!
    }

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
    fun theArriveButtonOfAnAcceptedOfferSendsTripsArrived() {
        startServer()
        LocalStorageImpl().apply { token = "driver-token"; lastLocation = UserLocation(50.45, 30.52) }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token").apply()
        AndroidProcess.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        StandInServer.push(JsonObject().apply { addProperty("socket", "taxi"); addProperty("event", "offer") })
        val offer = Robolectric.buildActivity(OfferActivity::class.java, started(OfferActivity::class.java)).setup().get()
        offer.findViewById<View>(R.id.tvAccept).performClick()
        waitFor("offers/accept") { http("offers/accept").isNotEmpty() }

        StandInServer.push(JsonObject().apply { addProperty("socket", "taxi"); addProperty("event", "trip"); addProperty("status", "arriving") })
        val trip = Robolectric.buildActivity(TripActivity::class.java, started(TripActivity::class.java)).setup().get()
        var apply: View? = null
        waitFor("the arrive button") {
            apply = trip.findViewById(R.id.btnApply)
            apply?.visibility == View.VISIBLE
        }
        apply!!.performClick()
        waitFor("trips/arrived") { http("trips/arrived").isNotEmpty() }
        assertEquals("POST", http("trips/arrived").single()["method"].asString)
    }
}
