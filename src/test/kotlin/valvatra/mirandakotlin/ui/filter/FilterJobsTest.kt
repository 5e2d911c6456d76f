/*
 * Drives the order-filter screens under Robolectric against StandInServer and checks the requests
 * the app sends. The three flows are: a filter created in EditFilterActivity and switched on for
 * the automat, the simple-mode automat with a minimum price, and switching every filter off at
 * once. The @Before step starts the server and writes the driver's token and location and the
 * login_pref settings the screens read. It also binds LocationService so that screens binding it
 * get its binder. Because answers arrive on other threads, each test polls with waitFor until the
 * server log (read through http) or the views reach the expected state, and only then asserts on
 * request bodies.
 */
package valvatra.mirandakotlin.ui.filter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.slider.Slider
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.started
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.custom.compoundbutton.CompositeCompoundButton
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimpleFragment
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.filter.create.EditFilterActivity

@RunWith(RobolectricTestRunner::class)
class FilterJobsTest {

    /**
     * The tests seed this storage here and also read it back later (filterOrders) to see what the
     * app kept from the server's answers.
     */
    private val storage = LocalStorageImpl()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedInWithOwnCarAndAutomat() {
        // Started first so that every request the screens make, including those made during setup,
        // lands in the server's log.
        startServer()
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        // currentLocation and lastLocation carry the same coordinates, so a screen reading either
        // one sees the same position; the timestamp is the current time.
        storage.currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
        storage.lastLocation = UserLocation(50.45, 30.52, 10f)
        // Settings as saveSettings stores them; the map setting stays unset (Google map).
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("login_code", "1234").putString("login_pin", "1001")
            .putString("CABID", "1")
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .putInt("automat_enabled", 1).putInt("automat_simple_mode_enabled", 0).putInt("automat_sending_enabled", 1)
            .putInt("automat_radius_min_value", 500).putInt("automat_radius_max_value", 5000).putInt("automat_radius_step", 500)
            .apply()
        // The service is built and created through AndroidProcess, and its binder is registered
        // with the shadow application so that a bindService for this component is answered with
        // it.
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        // Both are torn down after every test, so the next test's @Before starts with fresh
        // services and a fresh server.
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun aCreatedFilterIsListedAndTurnsOnForTheAutomat() {
        // setup() takes the dashboard through create, start, postCreate, resume and visible;
        // idling the main looper then runs whatever was posted during those steps.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.filterButton).performClick()
        // The click only queues a started intent; started(...) takes that intent from the shadow
        // queue, and the activity is built from it, so FilterActivity receives exactly what the
        // dashboard sent.
        val filters = Robolectric.buildActivity(FilterActivity::class.java, started(FilterActivity::class.java)).setup()
        // The GET shows the screen has asked the server for its filters before the add button is
        // used.
        waitFor("the filter list") { http("GET", "automat/filters").isNotEmpty() }

        filters.get().findViewById<View>(R.id.ivAddFilter).performClick()
        val edit = Robolectric.buildActivity(EditFilterActivity::class.java, started(EditFilterActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.etName).setText("Airport")
        edit.findViewById<View>(R.id.tvPaymentCash).performClick()
        // With automat_radius_step 500, one tap must bring the form to the 1000 asserted below, so
        // the test expects it to start at 500, the configured minimum.
        edit.findViewById<View>(R.id.ivRadiusUp).performClick()
        edit.findViewById<EditText>(R.id.etMinPrice).setText("150")
        // The price and its switch are set separately; the body is expected to carry both
        // base_cost 150 and is_base_cost_enabled true.
        edit.findViewById<SwitchCompat>(R.id.swMinPrice).isChecked = true
        edit.findViewById<View>(R.id.tvSave).performClick()
        // Both conditions are needed: the logged POST proves the save was sent, and isFinishing
        // shows the editor has finished.
        waitFor("the filter to be saved") { http("POST", "automat/filters").isNotEmpty() && edit.isFinishing }
        // single() also asserts that exactly one POST was made, so a duplicate save fails the test
        // here.
        val sent = JsonParser.parseString(http("POST", "automat/filters").single()["body"].asString).asJsonObject
        assertEquals("Airport", sent["name"].asString)
        assertEquals(1000, sent["radius"].asInt)
        assertEquals(150, sent["base_cost"].asInt)
        assertTrue(sent["is_base_cost_enabled"].asBoolean)

        // Back on the list the new filter shows; the driver turns it on for the automat.
        filters.pause().resume()
        // Idling after pause().resume() lets the list redraw with the stored filter before its
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = filters.get().findViewById<RecyclerView>(R.id.rvFilters)
        // A RecyclerView creates no row views until it is measured and laid out; a 1000 by 2000
        // layout is large enough for position 0 to get a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Airport", item.findViewById<TextView>(R.id.tvName).text.toString())
        // The wait ends only when the enable request is logged and tvAutoValue reads 1; the
        // request's scope must then be exactly [automat].
        item.findViewById<View>(R.id.tvOne).performClick()
        waitFor("the automat scope") { http("POST", "automat/filters/enable").isNotEmpty() && filters.get().findViewById<TextView>(R.id.tvAutoValue).text == "1" }
        assertEquals(listOf("automat"), http("POST", "automat/filters/enable").single()["params"].asJsonObject["scope"].asJsonArray.map { it.asString })
    }

    @Test
    fun simpleModeAutomatWithAMinimumPrice() {
        // Simple mode and its three filter flags are added to the @Before settings before any
        // screen is built, so they are in place when the screens read them.
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putInt("automat_simple_mode_enabled", 1).putInt("automat_simple_mode_filter_base_cost_enabled", 1)
            .putInt("automat_simple_mode_filter_cost_per_km_enabled", 1).putInt("automat_simple_mode_filter_destinations_enabled", 1)
            .apply()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        val pager = Robolectric.buildActivity(MagnetAutomatViewPager::class.java, started(MagnetAutomatViewPager::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Offline, the driver opens the automat tab, asks for orders from 150 and turns the automat on.
        pager.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // Setting currentItem to 1 brings in the automat page; single() asserts that exactly one
        // AutomatSimpleFragment exists, and requireView() throws if it has no view yet.
        val automat = pager.supportFragmentManager.fragments.filterIsInstance<AutomatSimpleFragment>().single().requireView()
        // Waiting for the slider to reach 3000 shows the filter has loaded before the driver edits
        // it; the up-tap below then adds 500, giving the 3500 asserted later.
        waitFor("the simple-mode filter") { automat.findViewById<Slider>(R.id.slRadius).value == 3000f }
        automat.findViewById<CompositeCompoundButton>(R.id.rbMinPrice).isChecked = true
        automat.findViewById<EditText>(R.id.etMinPrice).setText("150")
        automat.findViewById<View>(R.id.ivRadiusUp).performClick()
        val save = automat.findViewById<TextView>(R.id.tvSave)
        // The button text is polled until it reads enable_automat, so the tap below lands on the
        // button in that state.
        waitFor("the automat button") { save.text.toString() == pager.getString(R.string.enable_automat) }
        save.performClick()
        // Going online (online/on) and the pager finishing together mark the end of the start.
        waitFor("the automat to start") { http("POST", "online/on").isNotEmpty() && pager.isFinishing }
        // The PUT of the filter must carry base_cost 150, its enabled flag and the radius 3000 +
        // 500 = 3500; the PUT of simple-mode must carry the mode automat_sending.
        val filter = JsonParser.parseString(http("PUT", "automat/simple-mode/filter").single()["body"].asString).asJsonObject
        assertEquals(150, filter["base_cost"].asInt)
        assertTrue(filter["is_base_cost_enabled"].asBoolean)
        assertEquals(3500, filter["radius"].asInt)
        assertEquals("automat_sending", JsonParser.parseString(http("PUT", "automat/simple-mode").single()["body"].asString).asJsonObject["mode"].asString)
    }

    /** A call to the stand-in as another session of this driver would make it. */
    private fun server(method: String, path: String, json: String? = null, form: Map<String, String> = emptyMap()): String {
        // A JSON body is used when json is given; otherwise a form body is built from form, which
        // may be empty, so every method gets a non-null body.
        val body = json?.toRequestBody("application/json".toMediaType())
            ?: FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        // The bearer token is the one written in @Before, so these calls are made as the same
        // driver whose filters the app later loads.
        val request = Request.Builder().url("https://balanced.cloud.example/1604/driver/$path")
            .method(method, body).header("Authorization", "Bearer driver-token").build()
        // use closes the response once its body has been read; the body is returned as text for
        // the caller to parse.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun disableAllTurnsEveryFilterOff() {
        // Two filters are created, each switched on in a different scope (one automat, one ether),
        // so each counter on the screen should read 1.
        for ((name, scope) in listOf("Airport" to "automat", "Center" to "ether")) {
            val created = server("POST", "automat/filters", "{\"name\":\"$name\",\"radius\":3000,\"payment_type\":\"any\",\"destinations\":[]}")
            // The id comes from data.id in the create answer, and the enable call names it.
            val id = JsonParser.parseString(created).asJsonObject["data"].asJsonObject["id"].asString
            server("POST", "automat/filters/enable", form = mapOf("id" to id, "scope" to scope))
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.filterButton).performClick()
        val screen = Robolectric.buildActivity(FilterActivity::class.java, started(FilterActivity::class.java)).setup()
        val filters = screen.get()
        val auto = filters.findViewById<TextView>(R.id.tvAutoValue)
        val ether = filters.findViewById<TextView>(R.id.tvEtherValue)
        // Waiting for two stored filterOrders shows the list answer has been saved locally, not
        // merely requested.
        waitFor("the filter list") { http("GET", "automat/filters").isNotEmpty() && storage.filterOrders.size == 2 }
        // The counts are drawn on resume (the driver comes back to the screen).
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", auto.text.toString())
        assertEquals("1", ether.text.toString())

        filters.findViewById<View>(R.id.tvDisableAll).performClick()
        // The wait ends only when disable-all is logged and both counters read 0.
        waitFor("every filter off") { http("POST", "automat/filters/disable-all").isNotEmpty() && auto.text == "0" && ether.text == "0" }
        // A zero automat count hides its counter entirely, and the stored filters must agree that
        // none is still active.
        assertEquals(View.GONE, auto.visibility)
        assertTrue(storage.filterOrders.none { it.isActive })
    }
}
