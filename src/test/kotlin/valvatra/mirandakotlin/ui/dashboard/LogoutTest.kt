/*
 * Drives the dashboard drawer's exit item against StandInServer in two cases: an online driver,
 * and a driver with an accepted trip. The @Before step reports the cab online on the server. It
 * also writes the same token into LocalStorageImpl and into the login_pref preferences, because
 * the first test expects both to end up empty. Each test binds a LocationService instance before
 * building the activity and triggers menu item 3. It then checks the server log, the storage flags
 * and whether the activity finishes.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val storage = LocalStorageImpl()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    @Before
    fun onlineWithOwnCar() {
        // Other test runs on this host may hold port 443 for a while.
        startServer()
        // The driver went online earlier, so the server reports the cab online.
        assertEquals(204, call("POST", "online/on").responseCode)
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        storage.isOnline = true
        prefs.edit().putString("TOKEN", "driver-token").putString("login_code", "123456").putString("login_pin", "1001")
            .putString("CABID", "car-1001").putInt("sending_round_enabled", 1)
            // Drawer settings as the stand-in serves them to a login; the map setting stays unset (Google map).
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .apply()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /**
     * Builds an HTTPS connection to the server's driver API under the given path; nothing is sent
     * until a caller reads responseCode or the input stream.
     */
    private fun call(method: String, path: String) =
        (URL("https://balanced.cloud.example/1604/driver/$path").openConnection() as HttpsURLConnection).apply { requestMethod = method }

    /**
     * Pumps the main looper every 20 ms until the condition holds or 10 s pass. It never fails on
     * its own, so the assertions after each call report a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun exitFromTheDrawerGoesOfflineAndForgetsTheToken() {
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        // Routes the activity's bindService for LocationService to this created instance and its
        // binder, so the dashboard talks to a real service.
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // performIdentifierAction returns true only when the item was handled; the test then waits
        // for the activity to finish.
        assertTrue(menu.performIdentifierAction(3, 0))
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The message lists every logged path, so a missing online/off call shows what was sent
        // instead.
        assertTrue(StandInServer.log().map { it["path"] }.toString(), StandInServer.log().any {
            it["channel"].asString == "http" && it["method"]?.asString == "POST" && it["path"]?.asString?.endsWith("/online/off") == true
        })
        assertFalse(storage.isOnline)
        assertEquals("", storage.token)
        assertEquals("", prefs.getString("TOKEN", null))
    }

    @Test
    fun exitDuringATripIsRefused() {
        // The driver accepted an order earlier, so the taxi socket reports a current trip.
        StandInServer.push(JsonObject().apply { addProperty("socket", "taxi"); addProperty("event", "offer") })
        // Reads the trip list produced by the pushed offer and accepts its first request by id, so
        // the server holds a current trip before the service starts.
        val trips = JsonParser.parseString(call("GET", "trips").inputStream.reader().readText()).asJsonObject
        val ride = trips["requests"].asJsonArray[0].asJsonObject["id"].asString
        assertEquals(204, call("POST", "offers/accept?id=$ride").responseCode)
        // The service is started, not only created. The wait below holds off the activity until
        // the log shows the taxi socket subscription being set.
        val service = AndroidProcess.buildService(LocationService::class.java).create().startCommand(0, 1).get()
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        waitFor { StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" } }
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(3, 0)
        val refused = activity.getString(R.string.logout_current_trip)
        // The refusal is seen only as a toast with the logout_current_trip string. The activity
        // stays open, the token stays, and no online/off request is logged.
        waitFor { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("driver-token", storage.token)
        assertFalse(StandInServer.log().any { it["channel"].asString == "http" && it["path"]?.asString?.endsWith("/online/off") == true })
    }
}
