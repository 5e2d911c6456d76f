/*
 * Exercises the hidden-mode panel of the driver settings screen against StandInServer. Setup
 * starts the server, signs a driver in with an own car and stored settings that enable hidden mode
 * and its switch limit, and binds a LocationService built through AndroidProcess; teardown stops
 * both. Each test goes from the dashboard to a driver state tap, then to a DriverSettingsActivity
 * built from the started intent, then to the mode panel. It judges the result three ways: the
 * switches-left counter, the hidden-mode flag in LocalStorageImpl, and the hidden-mode requests
 * the server recorded.
 */
package valvatra.mirandakotlin.ui.mute

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.started
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity

@RunWith(RobolectricTestRunner::class)
class HiddenModeJobsTest {

    /**
     * Written before any screen exists and read after the screens act, so the hidden-mode
     * assertions see what the app stored.
     */
    private val storage = LocalStorageImpl()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedInWithOwnCar() {
        // Started first so that every request made by the screens and services built afterwards
        // finds the server.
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
            .putInt("driver_requests_hidden_mode_enabled", 1).putInt("driver_requests_hidden_mode_switch_enabled", 1)
            .putFloat("driver_requests_hidden_mode_switch_limit", 10f).putFloat("driver_requests_hidden_mode_switch_decay", 10f)
            .apply()
        // The service is created here and its binder registered with the shadow application, so a
        // bindService for that component connects to this instance.
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun hiddenModeOnAndOffFromDriverSettings() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        // Robolectric only records started activities, so the settings screen is built by hand
        // from the intent the tap started.
        val settings = Robolectric.buildActivity(DriverSettingsActivity::class.java, started(DriverSettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.ivMode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val count = settings.findViewById<TextView>(R.id.countMode)
        val closed = settings.findViewById<SwitchCompat>(R.id.closeOrderButton)
        val open = settings.findViewById<SwitchCompat>(R.id.openOrderButton)
        val apply = settings.findViewById<View>(R.id.applyButton)
        // The counter drops by one per applied change: 5 left now, 4 after switching on, 3 after
        // switching off. Apply stays disabled while the choice matches the current mode, here
        // open.
        waitFor("the switches left") { count.text.toString() == settings.getString(R.string.count_mode_mute, 5) }
        assertTrue(open.isChecked)
        assertFalse(apply.isEnabled)

        closed.performClick()
        assertTrue(apply.isEnabled)
        apply.performClick()
        // All three must hold at once: the on request at the server, the flag in storage and apply
        // visible again, so the counter below is read after the round trip.
        waitFor("hidden mode on") { http("POST", "hidden-mode/on").isNotEmpty() && storage.isHiddenModeEnabled && apply.visibility == View.VISIBLE }
        assertEquals(settings.getString(R.string.count_mode_mute, 4), count.text.toString())
        assertTrue(closed.isChecked)
        assertFalse(open.isChecked)

        open.performClick()
        apply.performClick()
        // Same wait for the off request; the second applied change brings the counter from 4 to 3.
        waitFor("hidden mode off") { http("POST", "hidden-mode/off").isNotEmpty() && !storage.isHiddenModeEnabled && apply.visibility == View.VISIBLE }
        assertEquals(settings.getString(R.string.count_mode_mute, 3), count.text.toString())
        assertTrue(open.isChecked)
    }

    @Test
    fun noSwitchesLeftKeepsTheModeAndSaysWhy() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waits on the server's log rather than on the screen: the taxi channel's SUBSCRIPTION_SET
        // entry marks the socket as subscribed.
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        // The app has taken in the account the subscription brings before the other session acts.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Another session of this driver has used up the five switches, ending in hidden mode.
        repeat(5) { i ->
            val request = Request.Builder().url("https://balanced.cloud.example/1604/driver/hidden-mode/" + (if (i % 2 == 0) "on" else "off"))
                .post(FormBody.Builder().build()).header("Authorization", "Bearer driver-token").build()
            // Even i posts on and odd i posts off, so the five calls go on, off, on, off, on:
            // three on, two off, hidden mode last. Each response is closed to release its
            // connection.
            OkHttpClient().newCall(request).execute().close()
        }
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.driverState).performClick()
        val settings = Robolectric.buildActivity(DriverSettingsActivity::class.java, started(DriverSettingsActivity::class.java)).setup().get()
        // The other session's end state, hidden mode, must reach storage before the panel is
        // opened.
        waitFor("the account's hidden mode") { storage.isHiddenModeEnabled }
        settings.findViewById<View>(R.id.ivMode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val count = settings.findViewById<TextView>(R.id.countMode)
        val closed = settings.findViewById<SwitchCompat>(R.id.closeOrderButton)
        val apply = settings.findViewById<View>(R.id.applyButton)
        // All five switches are used, so the counter shows 0 and closed is checked to match the
        // account.
        waitFor("the switches left") { count.text.toString() == settings.getString(R.string.count_mode_mute, 0) }
        assertTrue(closed.isChecked)

        settings.findViewById<SwitchCompat>(R.id.openOrderButton).performClick()
        apply.performClick()
        // Asking for open with no switches left is refused with the limit toast; idling afterwards
        // lets any posted updates run before the state is checked.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.hidden_mode_limit_exceeded) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed.isChecked)
        assertTrue(storage.isHiddenModeEnabled)
        // Two from the other session, and the driver's refused one.
        assertEquals(3, http("POST", "hidden-mode/off").size)
    }
}
