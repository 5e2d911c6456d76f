package valvatra.mirandakotlin.ui.magnet

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RadiusType
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.started
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.custom.Slider
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimpleFragment

@RunWith(RobolectricTestRunner::class)
class MagnetJobsTest {

    private val storage = LocalStorageImpl()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Drawn on (green); until the screen's first cab state the button has no background. */
    private fun isOn(view: TextView) = view.background?.let { shadowOf(it).createdFromResId } == R.drawable.bg_green_corner_12

    @Before
    fun loggedInWithOwnCarAndAutomat() {
        startServer()
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        storage.currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
        storage.lastLocation = UserLocation(50.45, 30.52, 10f)
        // Settings as saveSettings stores them; the map setting stays unset (Google map).
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("login_code", "1234").putString("login_pin", "1001")
            .putString("CABID", "1")
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .putInt("automat_enabled", 1).putInt("automat_simple_mode_enabled", 0)
            .putString("sending_round_individual_kring_enabled", "1").putString("sending_round_individual_kring_default_size", "2")
            .apply()
    }

    /** The app's LocationService (its taxi socket connects now), bound to every screen that binds it. */
    private fun locationService() {
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun magnetOnRadiusAndOffFromTheToolbar() {
        locationService()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<android.view.View>(R.id.driverState).performClick()
        val magnet = Robolectric.buildActivity(MagnetActivity::class.java, started(MagnetActivity::class.java)).setup().get()
        val on = magnet.findViewById<TextView>(R.id.tvOn)
        val off = magnet.findViewById<TextView>(R.id.tvOff)
        val radius = magnet.findViewById<TextView>(R.id.tvRadiusValue)

        // The radius choices come from the server; the default size 2 is "standard".
        waitFor("the radius values") { http("GET", "sending/round/radius/values").isNotEmpty() && radius.text.isNotEmpty() }
        assertEquals(magnet.getString(R.string.standart_radius), radius.text.toString())

        on.performClick()
        waitFor("the magnet to be on") { http("POST", "sending/activate").isNotEmpty() && isOn(on) }
        assertTrue(!isOn(off))

        // The driver moves the slider to the fourth step ("large"); it is sent after 300 ms.
        magnet.findViewById<Slider>(R.id.slRadius).onValueChangeListener!!.onValueChanged(3)
        waitFor("the radius update") { http("PUT", "sending/round/radius").isNotEmpty() && storage.radiusList2.any { it.status == RadiusSelected.CHECKED && it.type == RadiusType.LARGE } }
        assertEquals("large", JsonParser.parseString(http("PUT", "sending/round/radius").single()["body"].asString).asJsonObject["mode"].asString)
        assertEquals(magnet.getString(R.string.large_radius), radius.text.toString())

        off.performClick()
        waitFor("the magnet to be off") { http("POST", "sending/deactivate").isNotEmpty() && isOn(off) }
        assertTrue(!isOn(on))
    }

    @Test
    fun simpleModeMagnetRadiusFromTheToolbar() {
        locationService()
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putInt("automat_simple_mode_enabled", 1).apply()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<android.view.View>(R.id.driverState).performClick()
        val pager = Robolectric.buildActivity(MagnetAutomatViewPager::class.java, started(MagnetAutomatViewPager::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val magnet = pager.supportFragmentManager.fragments.filterIsInstance<MagnetSimpleFragment>().single().requireView()
        val radius = magnet.findViewById<TextView>(R.id.tvRadiusValue)
        waitFor("the radius values") { http("GET", "sending/round/radius/values").isNotEmpty() && radius.text == pager.getString(R.string.standart_radius) }

        // The driver moves the slider to the first step ("small"); it is sent after 300 ms and stays shown
        // once the answer is in (the progress shown while the request runs is gone).
        magnet.findViewById<Slider>(R.id.slRadius).onValueChangeListener!!.onValueChanged(0)
        val progress = magnet.findViewById<android.view.View>(R.id.pbRadius)
        waitFor("the radius update") { http("PUT", "sending/round/radius").isNotEmpty() && progress.visibility == android.view.View.GONE }
        assertEquals("small", JsonParser.parseString(http("PUT", "sending/round/radius").single()["body"].asString).asJsonObject["mode"].asString)
        assertEquals(pager.getString(R.string.small_radius), radius.text.toString())
        assertEquals(RadiusType.SMALL, storage.radiusList2.single { it.status == RadiusSelected.CHECKED }.type)
    }

    @Test
    fun simpleModeDashboardRadiusBeforeTheFilterIsStored() {
        locationService()
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putInt("automat_simple_mode_enabled", 1)
            .putInt("automat_radius_min_value", 500).putInt("automat_radius_max_value", 5000).putInt("automat_radius_step", 500)
            .apply()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = dashboard.findViewById<android.view.View>(R.id.radiusButton)
        assertTrue(button.isShown && button.width > 0 && button.height > 0)

        // No simple filter is stored yet (none saved on this phone): the tap fetches the server's and shows its radius.
        button.performClick()
        val value = dashboard.findViewById<TextView>(R.id.tvRadiusValue)
        val panel = dashboard.findViewById<android.view.View>(R.id.cnRadius)
        waitFor("the automat radius") { http("GET", "automat/simple-mode/filter").isNotEmpty() && panel.isShown && value.text.isNotEmpty() }
        assertEquals("3 ${dashboard.getString(R.string.km)}", value.text.toString())
        assertTrue(dashboard.findViewById<android.view.View>(R.id.cnAutomatRadius).isShown)
        assertEquals(3000, storage.simpleAutomatFilter?.radius)
    }

    /** A call to the stand-in as another session of this driver would make it. */
    private fun server(method: String, path: String, form: Map<String, String> = emptyMap()): String {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url("https://balanced.cloud.example/1604/driver/$path")
            .method(method, if (method == "GET") null else body).header("Authorization", "Bearer driver-token").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun queueMuteDuringATrip() {
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putInt("sending_round_enabled", 1).putString("sending_queue_enabled", "1").putInt("sending_queue_allow_mute", 1)
            .apply()
        // The driver is online with the magnet on and runs a trip taken earlier.
        server("POST", "online/on", mapOf("lat" to "50.45", "lng" to "30.52"))
        server("POST", "sending/activate")
        StandInServer.push(JsonParser.parseString("{\"socket\":\"taxi\",\"event\":\"offer\"}").asJsonObject)
        val order = JsonParser.parseString(server("GET", "trips")).asJsonObject["requests"].asJsonArray[0].asJsonObject["id"].asString
        server("POST", "offers/accept", mapOf("id" to order))

        // The app starts now: its socket's subscription brings the account and the trip, whose order it then loads.
        locationService()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<android.view.View>(R.id.driverState).performClick()
        val magnet = Robolectric.buildActivity(MagnetActivity::class.java, started(MagnetActivity::class.java)).setup().get()
        val queue = magnet.findViewById<SwitchCompat>(R.id.swTravel)
        val text = magnet.findViewById<TextView>(R.id.tvTravelBody)
        // The screen redraws the queue switch from every cab state it gets: the first when its subscription
        // starts (it turns "On" green), then those the socket's connection, the trip's order and the startup
        // answer bring. A redraw between the tap and the switch's read of it would undo the tap: the driver
        // taps once all are in.
        waitFor("the cab states the queue switch is drawn from") {
            isOn(magnet.findViewById(R.id.tvOn)) && MirandaApplication.graph.driverRepo().getDriverCabState().isConnected &&
                storage.driverProfile != null &&
                MirandaApplication.graph.tripRequestsRepository().trips.singleOrNull()?.tripRequest?.id?.isNotEmpty() == true
        }
        waitFor("the queue switch") { queue.visibility == android.view.View.VISIBLE && queue.isChecked && text.text == magnet.getString(R.string.you_get_offers) }

        // The driver turns the queue off: the queue is muted.
        val down = SystemClock.uptimeMillis()
        queue.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        queue.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        waitFor("the queue muted") { http("POST", "sending/queue/mute").isNotEmpty() && storage.isSendingQueueMuted && text.text == magnet.getString(R.string.dont_receive_order) }
        assertTrue(!queue.isChecked)
    }

    @Test
    fun theMagnetSwitchesFollowTheServer() {
        locationService()
        server("POST", "sending/activate")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<android.view.View>(R.id.driverState).performClick()
        val magnet = Robolectric.buildActivity(MagnetActivity::class.java, started(MagnetActivity::class.java)).setup().get()
        val on = magnet.findViewById<TextView>(R.id.tvOn)
        val off = magnet.findViewById<TextView>(R.id.tvOff)
        waitFor("the magnet shown on") { isOn(on) && !isOn(off) }
        val button = dashboard.findViewById<android.view.View>(R.id.magnetButton).findViewById<android.view.View>(R.id.llMagnet)
        fun buttonLooks() = shadowOf(button.background).createdFromResId
        // Offline with sending and its queue on: the button shows the grey "sending" look.
        waitFor("the dashboard's magnet button on") { buttonLooks() == R.drawable.bg_gray758e9e_corner_8 }

        // Sending ends on the server side (another session, the dispatcher): the open screen shows it off.
        server("POST", "sending/deactivate")
        waitFor("the magnet shown off") { isOn(off) && !isOn(on) }
        waitFor("the dashboard's magnet button off") { buttonLooks() == R.drawable.bg_white_dark_corner_8 }
    }
}
