/*
 * Robolectric test that pressing the dashboard's pause-work switch takes an own-car driver online.
 * The app must POST to a path ending in online/on, leave the switch checked and store the online
 * state. Setup starts the server and writes a login into LocalStorageImpl and login_pref,
 * including a fresh location fix. The test binds a built LocationService so the dashboard's bind
 * goes through, opens the dashboard and sends a down and an up to the switch.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.After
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
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.custom.CustomTextSwitcher

@RunWith(RobolectricTestRunner::class)
class GoOnlineTest {

    private val storage = LocalStorageImpl()

    /**
     * Entries without a method or path give null here, so they fail the match instead of throwing.
     */
    private fun onlineCalls() = StandInServer.log().filter {
        it["channel"].asString == "http" && it["method"]?.asString == "POST" && it["path"]?.asString?.endsWith("online/on") == true
    }

    @Before
    fun loggedInWithOwnCar() {
        // Other test runs on this host may hold port 443 for a while.
        startServer()
        // What a login as 1001 leaves behind, plus a fresh, accurate location fix.
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        storage.currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
        storage.lastLocation = UserLocation(50.45, 30.52, 10f)
        RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("login_code", "1234").putString("login_pin", "1001")
            .putString("CABID", "1")
            // Drawer settings as the stand-in serves them to a login; the map setting stays unset (Google
            // map).
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .apply()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun pressingTheSwitchGoesOnline() {
        // The screen binds LocationService; Robolectric hands it the service's own binder.
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val switch = activity.findViewById<CustomTextSwitcher>(R.id.pauseWorkSwitch)

        val down = SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // The looper runs between down and up, so work posted by the down is handled before the up
        // arrives.
        shadowOf(Looper.getMainLooper()).idle()
        switch.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Polls for up to 10 seconds of real time, idling the looper every 20 ms. It stops once
        // the POST is logged and storage reports online.
        val until = System.currentTimeMillis() + 10_000
        while ((onlineCalls().isEmpty() || !storage.isOnline) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop lets the switch settle before its state is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onlineCalls().isNotEmpty())
        assertTrue(switch.checked)
        assertTrue(storage.isOnline)
    }
}
