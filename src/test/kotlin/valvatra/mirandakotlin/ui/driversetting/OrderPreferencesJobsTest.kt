/*
 * Tests the order-preference screens against StandInServer with a logged-in own car. These are the
 * multiplier filter and tariffs reached from the dashboard's driver state, the sending classes and
 * options reached from the settings menu, and the city and intercity sending filters. @Before
 * stores the token, a fresh location and the settings that switch these features on, and binds a
 * created LocationService for the dashboard. Each test clicks through the real views and waits
 * until the matching request is in the server log and the screen has caught up. It then checks
 * that request's parameters or body.
 */
package valvatra.mirandakotlin.ui.driversetting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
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
import valvatra.mirandakotlin.ui.custom.Slider
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

@RunWith(RobolectricTestRunner::class)
class OrderPreferencesJobsTest {

    private val storage = LocalStorageImpl()
    /**
     * Read through a getter, so each use fetches the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * RecyclerView creates rows only during layout, which does not run by itself here. So this
     * measures the list and lays it out in a 1000 by 4000 box before reading its children. Only
     * rows that fit are returned, and each call re-reads the current ones.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tariffName).text.toString()

    /** A row's box; none while the row shows its request running (the loading row). */
    private fun box(row: View): CheckBox? = row.findViewById(R.id.checkTariff)

    @Before
    fun loggedInWithOwnCar() {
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
            .putString("driver_app_requests_filter_intercity_enabled", "1").putString("driver_app_requests_filter_incity_enabled", "1")
            .putString("request_multiplier_filter_enabled", "1").putString("request_multiplier_filter_scope", "custom")
            .putString("driver_app_show_sending_settings", "1")
            .apply()
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        // Makes the dashboard's bindService connect to this instance and its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun multiplierFilterAndTariffsFromTheToolbar() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        // Clicking driverState starts DriverSettingsActivity; started returns that intent, and the
        // activity is built from it by hand.
        val settings = Robolectric.buildActivity(DriverSettingsActivity::class.java, started(DriverSettingsActivity::class.java)).setup().get()
        val value = settings.findViewById<TextView>(R.id.tvFilterValue)
        // The label is read only once the multiplier GET is logged and the label has text, so it
        // reflects the server's filter.
        waitFor("the multiplier filter") { http("GET", "filter/multiplier").isNotEmpty() && value.text.isNotEmpty() }
        assertEquals("x1.0", value.text.toString())

        // The driver picks x1.5 on the slider, then switches the filter on.
        val slider = settings.findViewById<Slider>(R.id.slFilter)
        slider.value = 2
        // The listener is called directly with the same value, as a drag would call it; position 2
        // is labelled x1.5.
        slider.onValueChangeListener!!.onValueChanged(2)
        assertEquals("x1.5", value.text.toString())
        // Checking the switch sends the enable request. The wait also requires the stored filter
        // to be marked enabled.
        settings.findViewById<SwitchCompat>(R.id.swFilter).isChecked = true
        waitFor("the filter to be on") { http("POST", "filter/multiplier/enable").isNotEmpty() && storage.driverFilter.isEnable }
        val params = http("POST", "filter/multiplier/enable").single()["params"].asJsonObject
        assertEquals("1.5", params["min_multiplier"].asJsonArray[0].asString)
        // The request carries min_multiplier 1.5 and scope sending, each as the first value of its
        // parameter list.
        assertEquals("sending", params["scope"].asJsonArray[0].asString)

        // Tariffs: all three are on; the driver turns "comfort" off.
        settings.findViewById<View>(R.id.ivTariffs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.findViewById<RecyclerView>(R.id.tariffsRecyclerView)
        // Waits for comfort to appear among the laid-out rows after the tariff list opens.
        waitFor("the tariffs") { rows(list).any { name(it) == "comfort" } }
        rows(list).first { name(it) == "comfort" }.findViewById<CheckBox>(R.id.checkTariff).performClick()
        waitFor("the tariff choice") {
            // While the request runs, the row has no box, so the wait ends when the box is back,
            // unchecked and enabled. The ?. comparison is false for a missing box, so !! runs only
            // when a box is present.
            http("PUT", "filter/settings/products").isNotEmpty() && rows(list).any { name(it) == "comfort" && box(it)?.isChecked == false && box(it)!!.isEnabled }
        }
        val ids = JsonParser.parseString(http("PUT", "filter/settings/products").single()["body"].asString).asJsonObject["ids"].asJsonArray.map { it.asString }
        // The PUT body lists the tariffs still chosen: economy and business once comfort is
        // dropped.
        assertEquals(setOf("economy", "business"), ids.toSet())
        // The tariff summary is compared with the plural resource formatted for a quantity of 1.
        assertEquals(settings.resources.getQuantityString(R.plurals.plural_select_tariff, 1, 1),
            settings.findViewById<TextView>(R.id.tariffText).text.toString())
    }

    @Test
    fun orderClassesAndOptionsFromTheSettingsMenu() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settings_fragment, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        val magnet = dashboard.getString(R.string.title_magnet_settings)
        // The settings list appears inside the dashboard, and the magnet row is found by its title
        // string.
        rows(settings).first { it.findViewById<TextView>(R.id.name).text.toString() == magnet }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sending settings list the enabled classes; the driver opens them and drops "comfort".
        val enabled = dashboard.findViewById<TextView>(R.id.tvOrdersClasses)
        waitFor("the enabled classes") { http("GET", "sending/settings/classes").isNotEmpty() && enabled.text.isNotEmpty() }
        dashboard.findViewById<View>(R.id.llOrdersClasses).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val classes = dashboard.findViewById<RecyclerView>(R.id.rvOrdersClasses)
        val comfort = dashboard.getString(R.string.comfort)
        waitFor("the classes") { rows(classes).any { it.findViewById<TextView>(R.id.tvOrdersClassesTitle).text.toString() == comfort } }
        rows(classes).first { it.findViewById<TextView>(R.id.tvOrdersClassesTitle).text.toString() == comfort }
            .findViewById<CheckBox>(R.id.cbOrdersClasses).performClick()
        dashboard.findViewById<View>(R.id.fabSaveOrdersClasses).performClick()
        // Saving closes the class list, so the wait ends when rvOrdersClasses is gone from the
        // dashboard and the PUT is logged.
        waitFor("the classes to be saved") { http("PUT", "sending/settings/classes").isNotEmpty() && dashboard.findViewById<View>(R.id.rvOrdersClasses) == null }
        // The classes go in the ids[] parameter, with comfort left out.
        val ids = http("PUT", "sending/settings/classes").single()["params"].asJsonObject["ids[]"].asJsonArray.map { it.asString }
        assertEquals(setOf("economy", "business"), ids.toSet())
        // Back on the sending settings, the list no longer names comfort.
        waitFor("the classes text") { !dashboard.findViewById<TextView>(R.id.tvOrdersClasses).text.contains(comfort) }

        // Options: none is on; the driver takes orders that need room for baggage.
        dashboard.findViewById<View>(R.id.llOrdersOptions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = dashboard.findViewById<RecyclerView>(R.id.rvOrdersOptions)
        waitFor("the options") { rows(options).any { it.findViewById<TextView>(R.id.tvOrdersOptionsTitle).text.toString() == "baggage" } }
        rows(options).first { it.findViewById<TextView>(R.id.tvOrdersOptionsTitle).text.toString() == "baggage" }
            .findViewById<CheckBox>(R.id.cbOrdersOptions).performClick()
        dashboard.findViewById<View>(R.id.fabSaveOrdersOptions).performClick()
        waitFor("the options to be saved") { http("PUT", "sending/settings/features").isNotEmpty() && dashboard.findViewById<View>(R.id.rvOrdersOptions) == null }
        // Options go in a JSON body whose keys array holds only baggage; afterwards the options
        // summary shows that name.
        assertEquals("[\"baggage\"]", JsonParser.parseString(http("PUT", "sending/settings/features").single()["body"].asString).asJsonObject["keys"].toString())
        waitFor("the options text") { dashboard.findViewById<TextView>(R.id.tvOrdersOptions).text.toString() == "baggage" }
    }

    @Test
    fun cityOrdersOffLeavesIntercityAsItIs() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        val settings = Robolectric.buildActivity(DriverSettingsActivity::class.java, started(DriverSettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.ivTariffs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings.findViewById<RecyclerView>(R.id.tariffsRecyclerView)
        val city = settings.getString(R.string.by_the_city_title)
        val intercity = settings.getString(R.string.intercity)
        // Looks the row up again on each call, so checks after a click see the current view rather
        // than one captured before it.
        fun box(name: String) = box(rows(list).first { name(it) == name })
        waitFor("the sending filters") { rows(list).any { name(it) == city } && rows(list).any { name(it) == intercity } }

        box(city)!!.performClick()
        // After city orders are unticked, the wait needs the PUT in the log and the box back,
        // unchecked and enabled.
        waitFor("city orders off") { http("PUT", "sending/filter").isNotEmpty() && box(city)?.isChecked == false && box(city)!!.isEnabled }
        val sent = JsonParser.parseString(http("PUT", "sending/filter").single()["body"].asString).asJsonObject
        assertEquals(false, sent["is_incity_enabled"].asBoolean)
        // The body turns city orders off and leaves is_intercity_enabled absent or null, and the
        // intercity box stays checked.
        assertTrue(sent["is_intercity_enabled"] == null || sent["is_intercity_enabled"].isJsonNull)
        assertTrue(box(intercity)!!.isChecked)
    }
}
