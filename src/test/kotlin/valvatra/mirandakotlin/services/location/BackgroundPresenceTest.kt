/*
 * Drives LocationService against StandInServer's taxi socket under Robolectric. It starts the
 * service for a logged-in driver, feeds it location fixes through the location provider's
 * callback, and pushes server events. It then checks what reached the server, the preferences, the
 * broadcasts and the activities started. Waiting is done by polling with a deadline while the main
 * looper is idled, because the socket works on its own threads. After each test the services are
 * destroyed and the server is stopped.
 */
package valvatra.mirandakotlin.services.location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverBlocked
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.ui.gps.FakeGpsBlockActivity
import valvatra.mirandakotlin.ui.gps.FakeGpsWarningActivity
import valvatra.mirandakotlin.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class BackgroundPresenceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The test writes the token to login_pref and reads the pushed settings back from it.
     */
    private val prefs = app.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    /**
     * Polls every 20 ms and idles the main looper each time, so work posted from other threads
     * runs; it fails with the reason once ten seconds pass.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun started(activity: Class<*>): Intent {
        var shown: Intent? = null
        waitFor(activity.simpleName) {
            // Takes started activities off the queue until one of the wanted class appears. Those
            // before it are discarded, those after it stay queued, and a match found by an earlier
            // poll is kept.
            shown = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name } ?: shown
            shown != null
        }
        return shown!!
    }

    /**
     * Each value is serialized with Gson, so a map becomes a nested object and a Boolean stays a
     * JSON boolean.
     */
    private fun push(event: String, vararg values: Pair<String, Any>) = StandInServer.push(JsonObject().apply {
        addProperty("socket", "taxi")
        addProperty("event", event)
        values.forEach { (key, value) -> add(key, com.google.gson.Gson().toJsonTree(value)) }
    })

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    private fun startServer() {
        // Retries every 500 ms on BindException for up to two minutes, then rethrows the last one.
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
        // The services go first, while the server is still up.
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** A logged-in driver's location service, subscribed on the taxi socket. */
    private fun runningService(): LocationService {
        startServer()
        // The driver counts as logged in in both stores: the token in LocalStorageImpl and TOKEN
        // in login_pref.
        LocalStorageImpl().token = "driver-token"
        prefs.edit().putString("TOKEN", "driver-token").apply()
        // Built through AndroidProcess so that stop destroys it; startCommand runs it as a started
        // service.
        val service = AndroidProcess.buildService(LocationService::class.java, Intent(app, LocationService::class.java))
            .create().startCommand(0, 1).get()
        // Fixes and pushes come only after the taxi subscription is logged, so they find the
        // socket subscribed.
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        return service
    }

    /** The fused provider reports a fix. */
    private fun fix(service: LocationService, lat: Double, lng: Double, accuracy: Float) {
        // locationCallback is private in LocationProvider, so reflection fetches the callback that
        // the fused provider would call.
        val callback = LocationProvider::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
            .get(service.locationProvider) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            // The fix is stamped with the current time, as a fresh fix would be.
            latitude = lat; longitude = lng; this.accuracy = accuracy; time = System.currentTimeMillis()
        })))
    }

    private fun uploaded() = StandInServer.log().filter { it["channel"].asString == "taxi" && it["type"]?.asString == "DRIVER_PUT_LOCATION" }

    @Test
    fun theServiceUploadsFixesAndObeysWhatTheServerPushes() {
        val service = runningService()

        // The service sends a fix on the taxi socket.
        fix(service, 50.4612, 30.5301, 12f)
        waitFor("the fix on the taxi socket") { uploaded().isNotEmpty() }
        val sent = uploaded().last()
        // Compared within 1e-4 degrees, so small rounding in transit still passes.
        assertEquals(50.4612, sent["lat"].asDouble, 1e-4)
        assertEquals(30.5301, sent["lng"].asDouble, 1e-4)

        // Settings pushed by the server (sys set) are kept.
        push("settings", "settings" to mapOf("driver_app_max_location_accuracy" to "35"))
        // The setting arrives as the string 35 and is stored as the float 35f.
        waitFor("the pushed setting") { prefs.getFloat("driver_app_max_location_accuracy", 0f) == 35f }

        // An account lock reaches the screens.
        push("lock", "is_blocked" to true)
        waitFor("the lock broadcast") {
            // Read a copy: the socket's thread adds to the list meanwhile (a slot it has not filled yet reads null).
            shadowOf(app).broadcastIntents.toList().filterNotNull().any {
                it.action == "valvatra.mirandakotlin.RIDE_LIST_DRIVER_IS_BLOCKED" && (it.getSerializableExtra("RIDE_LIST_DATA") as DriverBlocked).isBlocked
            }
        }
        // The presenter's flag is set too, not only the broadcast.
        assertTrue(service.locationServicePresenter.isDriverBlocked)

        // Fake GPS: first a warning, then the block screen.
        push("text", "type" to "fake_gps", "action" to "detect", "data" to mapOf("warning_count" to 1))
        // started waits for the intent, and the screen is built from that intent so it sees the
        // same extras.
        val warning = Robolectric.buildActivity(FakeGpsWarningActivity::class.java, started(FakeGpsWarningActivity::class.java)).setup().get()
        warning.findViewById<View>(R.id.close).performClick()
        assertTrue(warning.isFinishing)
        push("text", "type" to "fake_gps", "action" to "lock")
        val block = Robolectric.buildActivity(FakeGpsBlockActivity::class.java, started(FakeGpsBlockActivity::class.java)).setup().get()
        block.onBackPressed()
        // Back does not leave the block screen.
        assertTrue(!block.isFinishing)

        // UNAUTHORIZED closes the app: the login screen shows the message and stops the service.
        push("text", "type" to "err", "action" to "rcv", "status" to "UNAUTHORIZED", "data" to mapOf("message" to "session ended"))
        val login = started(LoginActivity::class.java)
        assertTrue(login.getBooleanExtra("CLOSE_APPLICATON", false))
        // create alone is enough for the login screen to show the server's message and stop the
        // service.
        Robolectric.buildActivity(LoginActivity::class.java, login).create()
        assertEquals("session ended", ShadowToast.getTextOfLatestToast())
        // nextStoppedService takes the stop off the queue; it must name LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun aFixLessAccurateThanTheServerAllowsIsNotUploaded() {
        val service = runningService()
        push("settings", "settings" to mapOf("driver_app_max_location_accuracy" to "35"))
        waitFor("the pushed setting") { prefs.getFloat("driver_app_max_location_accuracy", 0f) == 35f }

        // An accuracy of 50 is worse than the limit of 35, so this fix is dropped; 20 is within
        // the limit and is sent.
        fix(service, 50.47, 30.54, 50f)
        fix(service, 50.4612, 30.5301, 20f)
        waitFor("the accurate fix on the taxi socket") { uploaded().isNotEmpty() }
        // single fails unless exactly one upload exists, which shows that the 50 m fix never went
        // out.
        assertEquals(50.4612, uploaded().single()["lat"].asDouble, 1e-4)
    }
}
