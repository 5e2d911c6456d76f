package valvatra.mirandakotlin.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

/** The own-car driver's home screen and its drawer, against the stand-in (for the drawer jobs' tests). */
object OwnCarDrawer {

    val app get() = RuntimeEnvironment.getApplication()

    val prefs: SharedPreferences get() = app.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    fun startServer() {
        val until = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                return StandInServer.start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    /** What a login as 1001 leaves behind: token, own car, a location fix, the drawer's settings. */
    fun loggedIn(settings: SharedPreferences.Editor.() -> Unit = {}) {
        LocalStorageImpl().apply {
            token = "driver-token"
            isCompanyVehicle = false
            serviceId = "1"
            currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
            lastLocation = UserLocation(50.45, 30.52, 10f)
        }
        prefs.edit().putString("TOKEN", "driver-token").putString("login_code", "1234").putString("login_pin", "1001")
            .putString("CABID", "1")
            // As the stand-in serves them; the map setting stays unset (Google map), as osmdroid's
            // first layout never ends under Robolectric.
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .apply(settings).apply()
    }

    fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun http(method: String, path: String) = StandInServer.log().filter {
        it["channel"].asString == "http" && it["method"]?.asString == method && it["path"]?.asString?.endsWith(path) == true
    }

    /** The running LocationService (socket connected), bound to every screen that binds it. */
    fun locationService(): LocationService {
        val controller = Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java))
        val service = controller.create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        return service
    }

    fun dashboard(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Picks a drawer item as the driver does and returns the start of the screen it must open. */
    fun pick(dashboard: DashboardActivity, itemId: Int, screen: Class<*>): Intent {
        val menu = dashboard.findViewById<NavigationView>(R.id.navigationView).menu
        val item = menu.findItem(itemId)
        assertTrue("drawer item $itemId shown", item != null && item.isVisible)
        while (shadowOf(app).nextStartedActivity != null) Unit
        menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return started(screen)
    }

    /** The next screen the app started (skipping services). */
    fun started(of: Class<*>? = null): Intent {
        var shown: Intent? = null
        waitFor(of?.simpleName ?: "a started screen") {
            shown = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { of == null || it.component?.className == of.name } ?: shown
            shown != null
        }
        return shown!!
    }

    fun push(event: String, vararg values: Pair<String, Any>): Int = StandInServer.push(JsonObject().apply {
        addProperty("socket", "taxi")
        addProperty("event", event)
        for ((k, v) in values) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
    })
}
