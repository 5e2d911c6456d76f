package valvatra.mirandakotlin.ui.dashboard

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.google.android.material.navigation.NavigationView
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
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.location.LocationService

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val storage = LocalStorageImpl()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    @Before
    fun onlineWithOwnCar() {
        // Other test runs on this host may hold port 443 for a while.
        val free = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                StandInServer.start()
                break
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > free) throw e
                Thread.sleep(500)
            }
        }
        // The driver went online earlier, so the server reports the cab online.
        val online = java.net.URL("https://balanced.cloud.example/1604/driver/online/on").openConnection() as javax.net.ssl.HttpsURLConnection
        online.requestMethod = "POST"
        assertEquals(204, online.responseCode)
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
    fun stop() = StandInServer.stop()

    @Test
    fun exitFromTheDrawerGoesOfflineAndForgetsTheToken() {
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(menu.performIdentifierAction(3, 0))
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertTrue(StandInServer.log().map { it["path"] }.toString(), StandInServer.log().any {
            it["channel"].asString == "http" && it["method"]?.asString == "POST" && it["path"]?.asString?.endsWith("/online/off") == true
        })
        assertFalse(storage.isOnline)
        assertEquals("", storage.token)
        assertEquals("", prefs.getString("TOKEN", null))
    }
}
