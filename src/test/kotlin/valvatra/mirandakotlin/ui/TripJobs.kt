package valvatra.mirandakotlin.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.trip.TripActivity

/** What the trip job tests share: a signed-in driver whose LocationService holds the taxi socket to the stand-in. */
object TripJobs {
    val app get() = RuntimeEnvironment.getApplication()

    fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    fun started(activity: Class<*>): Intent {
        var shown: Intent? = null
        waitFor(activity.simpleName) {
            shown = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name } ?: shown
            shown != null
        }
        return shown!!
    }

    fun push(event: String, vararg values: Pair<String, String>) = StandInServer.push(JsonObject().apply {
        addProperty("socket", "taxi")
        addProperty("event", event)
        values.forEach { addProperty(it.first, it.second) }
    })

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

    /** The stand-in up, a signed-in own-car driver, LocationService subscribed on the taxi socket. */
    fun signedInWithSocket(): LocationService {
        startServer()
        LocalStorageImpl().apply { token = "driver-token"; lastLocation = UserLocation(50.45, 30.52) }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token").apply()
        val service = Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1).get()
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        // Screens bind LocationService; Robolectric hands them the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        return service
    }

    /** An offer taken on the offer screen and the dispatcher's "arriving" for it: the trip screen, shown. */
    fun arrivingTrip(): TripActivity {
        signedInWithSocket()
        push("offer")
        val offer = Robolectric.buildActivity(OfferActivity::class.java, started(OfferActivity::class.java)).setup().get()
        offer.findViewById<View>(R.id.tvAccept).performClick()
        waitFor("offers/accept") { http("offers/accept").isNotEmpty() }
        push("trip", "status" to "arriving")
        val trip = Robolectric.buildActivity(TripActivity::class.java, started(TripActivity::class.java)).setup().visible().get()
        waitFor("the arrive button") { trip.findViewById<View>(R.id.btnApply)?.visibility == View.VISIBLE }
        return trip
    }
}
